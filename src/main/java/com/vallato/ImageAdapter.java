package com.vallato;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageAdapter extends BaseAdapter { 
    private Context mContext; 
    private int width;
    private int height;
    
    
    private Integer[] mImageIds1 = { 
            R.drawable.icon_1, 
            R.drawable.icon_2, 
            R.drawable.icon_3 
    };    
    private String[] mImageIds;    
    /**
     * Keeps the context and cell size for getView and fixes the source list to the site's two
     * picture addresses. Every cell downloads its bitmap again each time the gallery asks for it,
     * and each cell is sized width by height with its picture fit and centred.
     */
    public ImageAdapter(Context c,WebSite site, int width, int height) { 
        mContext = c; 
        this.width = width;
        this.height = height;
        
        // The array always has two entries, even when an address is empty, so getCount is 2 for
        // every site.
        mImageIds = new String[]{site.getImage(), site.getImage2()};
    } 

    @Override
    public int getCount() { 
        return mImageIds.length;
    } 

    @Override
    public Object getItem(int position) { 
        // Returns the position itself, not the address string, and getItemId does the same.
        return position; 
    } 
     
    @Override
    public long getItemId(int position) { 
        return position; 
    }  
      
    @Override
    public View getView(int position, View convertView, ViewGroup parent) { 
        // A new ImageView is built on every call; convertView is never reused.
        ImageView imageview = new ImageView(mContext); 
        
        try {
        	// Each call opens the stream, decodes the bitmap again and closes it. Any failure is
        	// printed, and an empty view is returned.
        	URL picUrl =  new URL(mImageIds[position]);
        	
			InputStream picStream = picUrl.openStream();
			Bitmap pngBM = BitmapFactory.decodeStream(picStream);   
			picStream.close();
			imageview.setImageBitmap(pngBM); 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // Size and scale type are set after the try, so a cell whose download failed still takes
        // up width by height.
        imageview.setLayoutParams(new Gallery.LayoutParams(width, height));         
        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);          
        return imageview; 
    }  
}
