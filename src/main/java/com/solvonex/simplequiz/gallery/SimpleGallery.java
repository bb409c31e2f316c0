package com.solvonex.simplequiz.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solvonex.simplequiz.R;

/**
 * Grid of all plane images (GridViewAdapter). Tapping a tile stores its position as PLANE and
 * opens SimpleSingleGalleryView for it.
 */
public class SimpleGallery extends AppCompatActivity {

    GridView gridView;
    GridViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_gallery);

        gridView = (GridView) findViewById(R.id.simple_gallery_grid);
        adapter = new GridViewAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A locked tile has no entry in the single view's 69-row table.
                if (adapter.getItem(position).endsWith("_lock.jpg")) {
                    return;
                }
                PreferenceManager.getDefaultSharedPreferences(SimpleGallery.this).edit()
                        .putInt("PLANE", position).apply();
                startActivity(new Intent(SimpleGallery.this, SimpleSingleGalleryView.class));
            }
        });
    }
}
