package com.belvolio.zyebiz.b2e.example;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.activity.MainActivity;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement and the app as the launcher does (the Application first, then the
 * launcher Activity) under Robolectric, does what the JS side does at start-up (points the app at
 * the server, starts the SDKs it may start), prints what the screen shows and writes a PNG of it
 * to target/screen.png.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belvolio.zyebiz.b2e");
        BackendServer server = BackendServer.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RNBridgeModule bridge = CreateReactViewManager.getMyMainReactPackage().getRnBridgeModule();
        bridge.updateServerUrl(server.url());
        bridge.initAppSDK();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("server: " + server.url());
        show(activity, "target/screen.png");
        server.stop();
    }

    /** Prints the visible views of the activity's window and saves a picture of it. */
    public static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(png))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
