/*
 * Shows a site's pictures in a gallery. onCreate reads the serialized WebSite from the "site"
 * extra and collects its non-empty picture addresses into a list for a GalleryAdapter. If there
 * are none, it hides the gallery and shows the noimage view instead.
 */
package com.vallato;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.vallato.image.GalleryAdapter;

import java.util.ArrayList;
import java.util.List;

public class Image extends Activity {
	WebSite site;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.image);
        
        
        Intent intent= getIntent(); 
        site = (WebSite) intent.getSerializableExtra("site");
        Gallery g = (Gallery) findViewById(R.id.Gallery01);
        ImageView noimage = (ImageView) findViewById(R.id.noimage);
        
        try{
            // Only an exactly empty string is skipped. A null address passes the check and is
            // added like any other.
            List<String> pics = new ArrayList<String>();
            if (!"".equals(site.getImage())){
                pics.add(site.getImage());
            }
            if (!"".equals(site.getImage2())){
                pics.add(site.getImage2());
            }
            
            // If neither address was kept, the gallery is hidden and the placeholder image shown;
            // otherwise the placeholder keeps the visibility the layout gives it.
            if (pics.size() > 0){
                GalleryAdapter picsAdapter = new GalleryAdapter(this);
                picsAdapter.setList((ArrayList)pics);
                g.setAdapter(picsAdapter);
            }
            else{
                g.setVisibility(View.GONE);
                noimage.setVisibility(View.VISIBLE);
            }
        }catch (Exception e) {
        	e.printStackTrace();
        } 
        
        
	}
	

}
