/*
 * Shows a map of sites, tracks the device location and asks a server for the sites inside the
 * visible map area. onClick routes the buttons. CONDITIONS opens filter dialogs that set item1_Num
 * and item2_Num. QUERY builds a URL from the map bounds and those filters and starts MyThread,
 * which downloads and parses XML into the static sitelst and posts a result word to MyHandler on
 * the main thread. MyHandler dismisses the progress dialog and then either redraws the markers or
 * shows a toast. Tapping a marker opens SiteDetail, and LIST opens SiteList.
 */
package com.vallato;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 包含了 地图的载入和设置
 * 中心点变更
 * 缩放及点击事件
 */
public class Main extends Activity implements View.OnClickListener{

	private static final String urlStr = "sites.example/birControl"; // 站点图查询目录
	public MapView mapView; // 自定义MapView
	public BaiduMap mapController; // 地图控制器
	public Handler mHandler;  //处理请求的Handler
	private ProgressDialog dialog;
	/**
	 * Shared between threads: MyThread replaces it while parsing, and MyHandler, showList and the
	 * marker bundles read it on the main thread. It is null until the first query parses.
	 */
	public static ArrayList<WebSite> sitelst = null;
	 LocationClient mLocClient;
	 public MyLocationListenner myListener = new MyLocationListenner();
	 // the next fix re-centres the map: the first one, and one that the LOCATION button asks for
	 boolean centreOnFix = true;
	 /**
	  * item1_Num is the medicine-type code sent to the server, and item1_Sel is the dialog row to
	  * preselect. item2_Num serves as both the row and the code for the giving form.
	  */
	 public int item1_Num=0;
	 public int item1_Sel=0;
	 public int item2_Num=0;
	 
	/**
	 * One marker icon is shared by all markers added in itemizeOverlay.
	 */
	private BitmapDescriptor bitmap = BitmapDescriptorFactory
			.fromResource(R.drawable.marker);

	//初始化程序
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		//取得地图控件
		mapView = (MapView) findViewById(R.id.mapview);
		findViewById(R.id.LOCATION).setOnClickListener(this);
		findViewById(R.id.LIST).setOnClickListener(this);
		findViewById(R.id.QUERY).setOnClickListener(this);
		findViewById(R.id.CONDITIONS).setOnClickListener(this);
		
		
		//取得地图控制器
		mapController = mapView.getMap();	
		//设定地图可放大到最多, 缩小到最少
		mapController.setMaxAndMinZoomLevel(19, 11);
		//隐藏缩放控制按钮
		mapView.showZoomControls(false);
		
		//地图中点击站点事件
		mapController.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
            	
            	// The bundle is the one itemizeOverlay attached to this marker, so its "site"
            	// entry is the WebSite to show.
            	Bundle b = marker.getExtraInfo();
            	Intent intent = new Intent();
				intent.setClass(Main.this, SiteDetail.class);//设置要启动到的页面
				//向下一个页面传值
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("site", b.getSerializable("site"));
				intent.putExtras(mBundle); 
				startActivity(intent);
            	return false;
             }
        });
	
		// Location tracking starts after the map and its listeners are set up, because fixes go to
		// mapController.
		dingwei();
		
		
	}
	
	/**
	 * Enables the map's location layer and starts a location client with GPS, high-accuracy mode
	 * and device direction. Every fix then reaches myListener.
	 */
	private void dingwei(){
		
		// 开启定位图层
		mapController.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A fix every 500 ms. Each sets the location data; only the first re-centres the map.
		option.setScanSpan(500); //设置定位间隔时间 单位：毫秒
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setNeedDeviceDirect(true);
		mLocClient.setLocOption(option);
		mLocClient.start();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// Returning false means no options menu is shown.
		return false;
	}
	
	//药品类型， 发放形式 筛选窗口
	public void selByType(String type){
		
		
		// A type equal to the first condition label opens the medicine-type picker; any other
		// value opens the giving-form picker.
		AlertDialog.Builder builder ;
		//药品类型选择框
		if("药品类型".equals(type)){
			final String[]item1={"不选择", "避孕套","口服避孕药", "紧急避孕药", "注射避孕药","外用避孕药","皮下埋植剂","宫内节育器"};
			builder = new AlertDialog.Builder(this).setTitle("药品类型").setSingleChoiceItems(item1,
					item1_Sel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							// The row is mapped to a server code. For example, row 1 gives code 7,
							// so Query sends medicineType=6, and row 0 gives code 0, so Query
							// sends -1.
							item1_Sel = item;
							if(item==0){
								item1_Num=0;
							}else if(item==1){
								item1_Num=7;
							}else if(item==2){
								item1_Num=1;
							}else if(item==3){
								item1_Num=2;
							}else if(item==4){
								item1_Num=3;
							}else if(item==5){
								item1_Num=5;
							}else if(item==6){
								item1_Num=4;
							}else if(item==7){
								item1_Num=6;
							}
							
							Toast.makeText(getApplicationContext(), item1[item], Toast.LENGTH_SHORT).show();
							dialog.cancel();

						}
					});
			
		//发放形式选择框	
		}else{
			final String[]item2={"不选择","人工发放", "自助发放","自助发放机"};
			builder = new AlertDialog.Builder(this).setTitle("发放形式").setSingleChoiceItems(item2, item2_Num, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int item) {
	            	// Here the row is the code. Row 0 makes Query send giveType=-1, and row 2
	            	// sends 1.
	            	item2_Num = item;
	            	Toast.makeText(getApplicationContext(), item2[item], Toast.LENGTH_SHORT).show();
	                dialog.cancel(); 
	            }
	        });
		}	
		
		builder.show();	
	}
	
	//查询请求
	public void Query(){

		 // Builds the query string from the current map bounds and filters, shows a progress
		 // dialog and starts the worker thread. Calling it again before a reply starts another
		 // thread.
		 String para="";
		 // The top-right screen corner (width, 0) gives the upper bound, and the bottom-left
		 // corner (0, height) gives the lower bound. The bounds are read at call time.
		 para +="&upperlon="+mapController.getProjection().fromScreenLocation(new Point(mapView.getWidth(), 0)).longitude;
	   	 para +="&upperlat="+mapController.getProjection().fromScreenLocation(new Point(mapView.getWidth(), 0)).latitude;
	   	 para +="&lowerlon="+mapController.getProjection().fromScreenLocation(new Point(0, mapView.getHeight())).longitude;
	   	 para +="&lowerlat="+mapController.getProjection().fromScreenLocation(new Point(0, mapView.getHeight())).latitude;
	   	 // Codes are sent minus one: code 0, meaning no filter, becomes -1, and code 7 becomes 6.
	   	 para += "&medicineType="+String.valueOf(item1_Num-1);
	   	 para += "&giveType="+String.valueOf(item2_Num-1);
	   	 String s = "http://"+ urlStr + "/iPhoneGetSite.do?from=android"+para;
	   	 
		// The dialog is indeterminate and cannot be cancelled; only MyHandler dismisses it.
		dialog = ProgressDialog.show(this, null, "正在查询，请稍候...", true, false);
    
		MyThread xmlrun = new MyThread(s);
		xmlrun.start();
       	    
	}
	
	
	
	
	//地图中添加站点
	public void itemizeOverlay(ArrayList<WebSite> sitelst){
		// Clearing first removes the markers of the previous query, so each call shows just the
		// current list.
		mapController.clear();
		// i steps in line with the loop and indexes the static sitelst, so the argument must be
		// that same list, as it is in MyHandler's call.
		int i = 0;
        for (WebSite site : sitelst) {
        	
        	LatLng point = new LatLng(site.getLat(), site.getLon());
        	Bundle b = new Bundle();
			b.putSerializable("site", Main.sitelst.get(i));
		    OverlayOptions option = new MarkerOptions()
		    	.position(point)
		    	.extraInfo(b)
			    .icon(bitmap);
		    
			mapController.addOverlay(option);
			i++;
		}

	}
	
	//列表显示
	public void showList(){
		
		// Covers both the state before any query (null) and a query that came back empty (an empty
		// list).
		if(sitelst != null && sitelst.size()!=0)
		{
			Intent intent = new Intent();
			intent.setClass(Main.this, SiteList.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("sitelst", sitelst);  
			intent.putExtras(mBundle);
			startActivity(intent);
		}
		else
			Toast.makeText(getApplicationContext(), "当前无数据！", Toast.LENGTH_SHORT).show();
	}
	
	//监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirm dialog and returns true so the key is consumed. The activity closes
		// only on the positive button, and every other key goes to the default handling.
		boolean result;
		
		if (keyCode==KeyEvent.KEYCODE_BACK){			

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("退出").setMessage("确定退出吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							finish();
					 }
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();
			 }
					}).show();
			result = true;
		}
		else{
			result = super.onKeyDown(keyCode, event);
		}
		return  result;
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the location client before the map view is destroyed, so no fix reaches the map
		// afterwards.
		mLocClient.stop();
		// 关闭定位图层
		mapController.setMyLocationEnabled(false);
		mapView.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The map view needs the activity's resume and pause forwarded to it.
		mapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}


	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null)
				return;
			// Runs for every fix. It updates the location layer first and re-centres only when
			// centreOnFix is set.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(location.getDirection())
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mapController.setMyLocationData(locData);
			if (!centreOnFix)
				return;
			centreOnFix = false;
			
			LatLng ll = new LatLng(location.getLatitude(),	location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			mapController.animateMapStatus(u);
			
		}

		/**
		 * Empty; this listener does nothing with points of interest.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	// 线程
	private class MyThread extends Thread {

		private String queryUrl = "";

		public MyThread(String s) {

			this.queryUrl = s;

		}

		/**
		 * Returns "disconnect" for a non-200 reply and otherwise what resultXMl returns. Any
		 * exception before that, including a connect or read timeout, leaves the default
		 * "timeout".
		 */
		public String getInfo() {
			
			String res = "timeout";
			try {
				URL url = new URL(queryUrl);
				HttpURLConnection http = (HttpURLConnection) url
						.openConnection();
				http.setDoOutput(true);
				http.setDoInput(true);
				http.setRequestMethod("GET");
				http.setUseCaches(false);
				// 30000 ms is allowed for connecting and again for each read.
				http.setConnectTimeout(30000);
				http.setReadTimeout(30000);

				if (http.getResponseCode() == HttpURLConnection.HTTP_OK) {

					InputStreamReader is = new InputStreamReader(
							http.getInputStream());

					BufferedReader buffer = new BufferedReader(is);
					String resultData = "";
					String in = "";
					// Lines are joined without separators; the XML still parses, but line breaks
					// inside text values are lost.
					while ((in = buffer.readLine()) != null) {
						resultData += in;
					}
					is.close();

					res = resultXMl(Util.String2InputStream(resultData));

				}
				else{
					http.disconnect();
					res = "disconnect";
				}

			} catch (Exception e) {
			}
			return res;
		}

		/**
		 * Parses the reply and replaces sitelst as a side effect. It always returns "empty",
		 * "result" or "timeout", so getInfo yields only the four words MyHandler handles.
		 */
		public String resultXMl(InputStream xml) {

			String message = "";
            try {

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // 禁止解析外部实体
                try {
                	// If the parser does not support these features, the exception is ignored and
                	// parsing goes on with the defaults.
                	dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                	dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                }
                DocumentBuilder db = dbf.newDocumentBuilder();

                Document doc = db.parse(xml);
                // Merges adjacent text nodes.
                doc.normalize();

                Element rootElement = doc.getDocumentElement();

                //是否有站点信息 N-无
                String result = rootElement.getAttribute("HasSite");
                // When HasSite is "N", sitelst is emptied, and MyHandler clears the markers.
                if ("N".equals(result)) {
                	sitelst = new ArrayList<WebSite>();
                	message = "empty";
                }
                else{
                	message = "result";
                	
	                // Finds site elements at any depth below the root, in document order.
	                NodeList nodelist = rootElement.getElementsByTagName("site");					
					// The sites replace sitelst only once all have parsed. If a number attribute fails
					// to parse, sitelst keeps the previous query's sites, and the result is "timeout",
					// as for any other failure while reading.
					ArrayList<WebSite> lst = new ArrayList<WebSite>();		
					for (int i = 0; i < nodelist.getLength(); i++) {
										
						WebSite site = new WebSite();					
						
						Element element = (Element) nodelist.item(i);
						site.setId(element.getAttribute("sId"));
						// getAttribute returns an empty string for a missing attribute, so a site
						// without sLevel, sType, lon or lat fails here.
						site.setSiteLevelId(Integer.parseInt(element.getAttribute("sLevel")));
						site.setName(element.getAttribute("sName"));
						site.setAddress(element.getAttribute("sAdd"));
						site.setAssistAdd(element.getAttribute("sAdd2"));
						site.setServiceContent(element.getAttribute("sSer"));
						site.setContraceptive(element.getAttribute("sCon"));
						site.setProvideType(element.getAttribute("sPr"));
						site.setWorkTime(element.getAttribute("sWork"));
						site.setTel(element.getAttribute("sTel"));
						site.setSiteTypeId(Integer.parseInt(element.getAttribute("sType")));						
						site.setImage(element.getAttribute("sImage"));
						site.setImage2(element.getAttribute("sWImage"));
						
						// These two values become the marker position in itemizeOverlay.
						site.setLon(Double.parseDouble(element.getAttribute("lon")));
						site.setLat(Double.parseDouble(element.getAttribute("lat")));
												
						lst.add(site);
					}
					sitelst = lst;
                }
                

            } catch (Exception e) {
                e.printStackTrace();
                message = "timeout";
            }
            return message;
		}

		@Override
		public void run() {
			// Runs on the worker thread, so the network and parsing stay off the main thread.
			String res = getInfo();
			// 结果: result-站点信息列表, empty-结果为空, timeout-超时, disconnect-连接失败
						
			Looper mainLooper = Looper.getMainLooper();
			// The handler is made on the first reply and bound to the main looper, so
			// handleMessage always runs on the UI thread.
			if (mHandler == null) 
				mHandler = new MyHandler(mainLooper);
			mHandler.removeMessages(0);
			// what, arg1 and arg2 are all 1; handleMessage reads only obj, the result word.
			Message m = mHandler.obtainMessage(1, 1, 1, res);
			mHandler.sendMessage(m);
		}

	}
	
	/**
	 * Turns the worker's result word into UI changes on the main thread.
	 */
	private class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {		
			
			// Each branch dismisses the dialog before acting. "result" puts the markers on the map,
			// and "empty" clears them.
			if ("result".equals(msg.obj.toString())) {
				// The dialog is dismissed only by these branches; getInfo never returns another
				// word, so every reply closes it.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}	
				
				// sitelst was set by the worker before this message was sent.
				itemizeOverlay(sitelst);
				
			}
			else if ("empty".equals(msg.obj.toString())){
				if (dialog.isShowing()) {
					dialog.dismiss();
				}	
				mapController.clear();
				Toast.makeText(Main.this, "查询结果为空！", Toast.LENGTH_LONG).show();
			}
			else if ("timeout".equals(msg.obj.toString())){
				if (dialog.isShowing()) {
					dialog.dismiss();
				}	
				Toast.makeText(Main.this, "查询超时，请稍后再试！", Toast.LENGTH_LONG).show();
			}
			else if ("disconnect".equals(msg.obj.toString())){
				if (dialog.isShowing()) {
					dialog.dismiss();
				}	
				Toast.makeText(Main.this, "网络连接失败，请稍后再试！", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches the four buttons registered in onCreate.
		switch (v.getId()) {
		case R.id.LOCATION:
			
			// The flag is set before the request, so the fix it brings re-centres the map.
			centreOnFix = true;
			mLocClient.requestLocation();
			break;
		case R.id.QUERY: 
			Query(); 
			break;
		case R.id.CONDITIONS:
			
			final String[]items={"药品类型","发放形式"};
			// Row 0 opens the medicine-type picker and row 1 the giving-form picker; the first
			// dialog closes once the second is built.
			new AlertDialog.Builder(this).setTitle("条件设定").setItems(items, new DialogInterface.OnClickListener(){
	            @Override
	            public void onClick(DialogInterface dialog, int item) {
	            	selByType(items[item]);
	                dialog.cancel();
	            }
	        }).show();
			
			break;
		case R.id.LIST: 
			showList(); 
			break;
		}
	}
	
}
