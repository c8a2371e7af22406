// Stand-in for the support library's FragmentActivity, which no reachable registry serves: it creates
// the fragments named by the <fragment> tags of its layouts and resumes them with itself.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends Activity {
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String className = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        if (className == null) {
            className = attrs.getAttributeValue(null, "class");
        }
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create fragment " + className, e);
        }
        fragment.activity = this;
        fragments.add(fragment);
        // Fragments here get a null saved state and later only onResume; the support library also
        // calls onAttach, onCreate, onStart, onPause and onStop.
        return fragment.onCreateView(getLayoutInflater(), (ViewGroup) parent, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Fragment fragment : fragments) {
            fragment.onResume();
        }
    }
}
