/*
 * Builds the list of image file paths for a grid gallery and hands them to Picasso, which loads
 * each file into a square image view. The constructor reads the unlock flags and a base directory
 * from the default shared preferences once, so later changes only take effect in a new adapter.
 * Positions below 69 always point at the full image. The remaining positions, up to the total
 * plane count, point at a locked variant only when all four flags are false.
 */
package com.solvonex.simplequiz.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvonex.simplequiz.R;
import com.solvonex.simplequiz.quiz.QuestionBuilder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class GridViewAdapter extends BaseAdapter {
    private final List<String> urls = new ArrayList<String>();
    private final Context context;
    SquaredImageView view;
    boolean images;
    boolean widebodies_unlocked;
    boolean airbus_boeing_unlocked;
    boolean regional_narrow_unlocked;
    QuestionBuilder qb;
    int category;
    SharedPreferences sp;


    public GridViewAdapter(Context context) {
        this.context = context;
        sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        images = sp.getBoolean("IMAGES_2", false);
        widebodies_unlocked = sp.getBoolean("WIDEBODY_CATEGORY_UNLOCKED", false);
        airbus_boeing_unlocked = sp.getBoolean("AIRBUS_OR_BOEING_CATEGORY_UNLOCKED", false);
        regional_narrow_unlocked = sp.getBoolean("NARROW_REGIONAL_CATEGORY_UNLOCKED", false);
        Log.d("GALLERY", "Airbus or Boeing unlocked: " + airbus_boeing_unlocked);

        // category is 0 when either images or airbus_boeing_unlocked is set and 5 otherwise; it is
        // only passed on to QuestionBuilder.
        if (airbus_boeing_unlocked||images){
            category =0;
        }else
            category=5;

        qb = new QuestionBuilder(images,category,widebodies_unlocked,airbus_boeing_unlocked,regional_narrow_unlocked, this.context);
        // Index x maps to file number x+1, so position 0 becomes "<OBB_PATH>/plane1large.jpg".
        for(int x=0; x < 69; x++){
            urls.add(x, (sp.getString("OBB_PATH","") + "/plane" + (x + 1) + "large.jpg"));
        }
        if(!widebodies_unlocked && !images && !regional_narrow_unlocked && !airbus_boeing_unlocked){
            // With no flag set, position 69 becomes ".../plane70_lock.jpg". The upper bound is a
            // string resource parsed with Integer.valueOf, which throws if the resource is not a
            // number.
            for(int z= 69; z < Integer.valueOf(this.context.getString(R.string.total_number_of_planes)); z++){
                urls.add(z, (sp.getString("OBB_PATH","") + "/plane" + (z + 1) + "_lock.jpg"));
            }
        }else{
            for(int y = 69;y< Integer.valueOf(this.context.getString(R.string.total_number_of_planes));y++){
                urls.add(y, (sp.getString("OBB_PATH","") + "/plane" + (y + 1) + "large.jpg"));
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses the recycled cell when the grid supplies one and creates a new SquaredImageView
        // otherwise.
        view = (SquaredImageView) convertView;
        if (view == null) {
            view = new SquaredImageView(context);
        }


        File imageFile = new File(getItem(position));
        // fit() scales the image to the view's bounds, and the error drawable is shown if the file
        // is missing or cannot be decoded.
        Picasso.with(context).load(imageFile).error(R.drawable.error).fit().into(view);
        return view;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
