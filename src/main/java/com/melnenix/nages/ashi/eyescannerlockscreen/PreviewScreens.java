/*
 * Shows preview images with swipe navigation: onTouchEvent records X on ACTION_DOWN and compares
 * it on ACTION_UP. A right-to-left swipe moves forward while position < totalimg; any other swipe
 * moves back while position > 0; at either end a toast is shown. With totalimg at 0 and one image,
 * every swipe ends in the toast.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

public class PreviewScreens extends AppCompatActivity {

    /**
     * position indexes this array, so totalimg must not exceed its length minus one.
     */
    private static int imageIDs[] = {
            R.drawable.preview_screen
    };
    ImageSwitcher Switch;
    float initialX;
    ImageView images;
    private int position = 0;
    private int totalimg = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_screens);

        Switch = findViewById(R.id.imageSwitcher);
        images = findViewById(R.id.imageView1);
        images.setBackgroundResource(imageIDs[position]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                initialX = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float finalX = touchevent.getX();
                // A smaller final X means the finger moved left, so show the next image. Equal X,
                // as in a tap, falls into the else branch and counts as a backward swipe.
                if (initialX > finalX) {
                    if (position < totalimg) {
                        Switch.showNext();
                        position = position + 1;
                        images.setBackgroundResource(imageIDs[position]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    if (position > 0) {
                        Switch.showPrevious();
                        position = position - 1;
                        images.setBackgroundResource(imageIDs[position]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
        }
        return false;

    }

    /**
     * Finishes this page and brings MenuPageELS forward.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MenuPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
}
