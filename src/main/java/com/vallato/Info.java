/*
 * Shows the details of one site. onCreate reads the serialized WebSite from the "site" extra and
 * picks a type icon from its siteTypeId. It then copies the site's name, phone, two address lines,
 * working hours, service, contraceptive and provide-type strings into the matching text views of
 * the info layout.
 */
package com.vallato;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class Info extends Activity {    
    /**
     * Set once in onCreate from the intent and read only there.
     */
    WebSite site;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.info);
        
        Intent intent= getIntent(); 
        site = (WebSite) intent.getSerializableExtra("site");
        ImageView imageView=(ImageView)findViewById(R.id.info_img);
        TextView nameView=(TextView)findViewById(R.id.info_name);
		TextView telView=(TextView)findViewById(R.id.info_tel);
		TextView addrView=(TextView)findViewById(R.id.info_addr);
		TextView addr2View=(TextView)findViewById(R.id.info_addr2);
		TextView worktimeView=(TextView)findViewById(R.id.info_worktime);
		TextView serView=(TextView)findViewById(R.id.info_ser);
		TextView conView=(TextView)findViewById(R.id.info_con);
		TextView proView=(TextView)findViewById(R.id.info_pro);
		
		// Ids 0 to 12 each map to the drawable with the same number, for example 4 to type_4. Any
		// other id leaves the image view as the layout defines it.
		int typeid=site.getSiteTypeId();
		if(typeid==0){
			imageView.setImageResource(R.drawable.type_0);
		}else if(typeid==1){
			imageView.setImageResource(R.drawable.type_1);
		}else if(typeid==2){
			imageView.setImageResource(R.drawable.type_2);
		}else if(typeid==3){
			imageView.setImageResource(R.drawable.type_3);
		}else if(typeid==4){
			imageView.setImageResource(R.drawable.type_4);
		}
		else if(typeid==5){
			imageView.setImageResource(R.drawable.type_5);
		}else if(typeid==6){
			imageView.setImageResource(R.drawable.type_6);
		}else if(typeid==7){
			imageView.setImageResource(R.drawable.type_7);
		}else if(typeid==8){
			imageView.setImageResource(R.drawable.type_8);
		}
		else if(typeid==9){
			imageView.setImageResource(R.drawable.type_9);
		}else if(typeid==10){
			imageView.setImageResource(R.drawable.type_10);
		}else if(typeid==11){
			imageView.setImageResource(R.drawable.type_11);
		}else if(typeid==12){
			imageView.setImageResource(R.drawable.type_12);
		}
		
		// Each getter's value is shown as is, so an empty attribute from the server gives an empty
		// line.
		nameView.setText(site.getName());
		telView.setText(site.getTel());
		addrView.setText(site.getAddress());
		addr2View.setText(site.getAssistAdd());
		
		worktimeView .setText(site.getWorkTime());
		serView.setText(site.getServiceContent());
		conView.setText(site.getContraceptive());
		proView.setText(site.getProvideType());
	}

    }
