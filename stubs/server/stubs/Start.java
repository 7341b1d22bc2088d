// The README's start command: starts the replacement servers, launches SplashScreen as Android does
// under Robolectric, and prints the screen that comes up with its visible texts.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evdarel.khodbalak.SplashScreen;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Servers.start();
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + "\n");
		texts(screen.getWindow().getDecorView(), out);
		System.out.println(out);
	}

	static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.append("  ").append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}
}
