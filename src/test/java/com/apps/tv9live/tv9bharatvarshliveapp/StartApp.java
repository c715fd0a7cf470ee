/*
 * Each file under stubs/news is registered at its path relative to that folder, using forward
 * slashes. In JSON bodies, the localhost:8080 prefix is replaced with the mock server's URL. Once
 * both progress bars are hidden, print walks the window's views depth first. The tall qualifier
 * screen lets the RecyclerView lay out more rows, because print sees only children that are laid
 * out.
 */
package com.apps.tv9live.tv9bharatvarshliveapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.tv9live.tv9bharatvarshliveapp.homeScreen.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * The README's start command, not part of the test suite: serves stubs/news on loopback as the news
 * API, starts the app as Android would (the manifest's Application, then MainActivity), waits for
 * the home feed and prints the text that the screen shows.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Path news = Paths.get("stubs/news");
        try (Stream<Path> files = Files.walk(news)) {
            // The stream is turned into an Iterable through its iterator, so the checked
            // IOException from readAllBytes can leave the loop, which a forEach lambda would not
            // allow.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                byte[] body = Files.readAllBytes(file);
                if (file.toString().endsWith(".json")) {
                    // Only JSON is rewritten; images and other binary files keep their exact
                    // bytes.
                    body = new String(body, StandardCharsets.UTF_8).replace("http://localhost:8080/", server.url("/").toString()).getBytes(StandardCharsets.UTF_8);
                }
                // Backslashes become slashes so that paths built on Windows still match request
                // paths such as /posts/india.json.
                responses.put("/" + news.relativize(file).toString().replace('\\', '/'), body);
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.progressBarHomeFrag) != null
                && activity.findViewById(R.id.progressBarHomeFrag).getVisibility() == View.GONE
                && activity.findViewById(R.id.progressBarHomeFragBelow).getVisibility() == View.GONE);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible hides its whole subtree from the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text prints nothing, and since it is not a ViewGroup the walk
        // stops there.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
