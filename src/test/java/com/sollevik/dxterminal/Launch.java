/*
 * Runs the app with a location, waits until news and hospital rows have loaded plus two more
 * seconds, then prints the visible text tree and renders the window to a PNG. It asserts nothing,
 * so it passes whenever the content arrives and the file can be written.
 */
package com.sollevik.dxterminal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as a user does, prints the home screen's texts and writes target/home.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestBase {
    @Test
    public void start() throws IOException {
        launch(true);
        LinearLayout news = home.findViewById(R.id.activity_home_news_addview_id);
        HorizontalScrollView hospitals = home.findViewById(R.id.horizontallistview2);
        // A HorizontalScrollView has one direct child, the row that holds the hospital views, so
        // the wait needs at least one news row and at least one hospital.
        waitFor(() -> news.getChildCount() > 0 && ((ViewGroup) hospitals.getChildAt(0)).getChildCount() > 0);
        // Two more seconds pass inside waitFor after the rows appear, giving later content such as
        // images time to arrive before the dump and the snapshot.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        print(home.getWindow().getDecorView(), "");
        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap gets real pixels only because the class runs in Robolectric's NATIVE graphics
        // mode; in the legacy mode the canvas records calls and the PNG stays blank.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    /**
     * Walks the tree depth-first, adding one space of indent per level. A view that is not VISIBLE
     * (INVISIBLE or GONE) is skipped together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // A TextSwitcher is not a TextView, so the earlier check never prints it. Its children
        // must be TextViews and only one is current, so that one is printed and the hidden one is
        // skipped.
        if (view instanceof TextSwitcher) {
            view = ((TextSwitcher) view).getCurrentView();
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
