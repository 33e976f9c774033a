/*
 * Each getView call makes a fresh ImageView, ignoring convertView, and fills it at once from
 * mBitmaps when that position was loaded before. On a miss, a new thread opens the URL, decodes
 * the stream and posts the bitmap through mHandler. That posted step both caches the bitmap and
 * sets it on the same view, so the cache is only written on the handler's thread. setList swaps
 * the list and empties the cache before asking the gallery to rebuild its items.
 */
package com.vallato.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * One gallery item per picture URL. Each picture is loaded over HTTP off the main thread and set
 * on its item when it arrives, and kept for the item's next view; a failed load is printed and
 * leaves the item empty.
 */
public class GalleryAdapter extends BaseAdapter { 
    private Context mContext; 
    /**
     * Handler() binds to the looper of the thread that builds the adapter, and it throws on a
     * thread without one. The adapter must therefore be made on the main thread for the fetched
     * pictures to reach the views.
     */
    private Handler mHandler = new Handler();
    private ArrayList<String> mList = new ArrayList<String>();
    // the pictures loaded so far, by position, so that an item the gallery makes again is not fetched again
    private SparseArray<Bitmap> mBitmaps = new SparseArray<Bitmap>();

    public GalleryAdapter(Context c) { 
        mContext = c; 
    } 

    public void setList(ArrayList<String> list) {
        mList = list;
        mBitmaps.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() { 
        return mList.size();
    } 

    @Override
    public Object getItem(int position) { 
        return mList.get(position); 
    } 
     
    @Override
    public long getItemId(int position) { 
        return position; 
    }  
      
    @Override
    public View getView(int position, View convertView, ViewGroup parent) { 
        final ImageView imageview = new ImageView(mContext); 
        final int pos = position;
        final String picUrl = mList.get(position);

        // A position whose fetch is still running is not in the cache yet, so it misses here and
        // starts another fetch.
        Bitmap loaded = mBitmaps.get(pos);
        if (loaded != null) {
            imageview.setImageBitmap(loaded);
        } else {
            new Thread() {
                @Override
                public void run() {
                    try {
                        InputStream picStream = new URL(picUrl).openStream();
                        final Bitmap pngBM = BitmapFactory.decodeStream(picStream);
                        picStream.close();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mBitmaps.put(pos, pngBM);
                                imageview.setImageBitmap(pngBM);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        imageview.setLayoutParams(new Gallery.LayoutParams(
                Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));         
        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);          
        return imageview; 
    }  
}
