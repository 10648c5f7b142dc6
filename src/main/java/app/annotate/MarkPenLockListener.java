package app.annotate;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.base2.AppContext;
import app.font.charset.AnnotationDefaults;

/**
 * Listener for mark pen lock checkbox in annotation tool
 * Persists lock state to SharedPreferences and updates the annotation defaults
 */
public final class MarkPenLockListener implements CompoundButton.OnCheckedChangeListener {
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The in-memory flag is set first, so the change takes effect before the preferences
        // write.
        AnnotationDefaults.pendingSave = isChecked;
        
        SharedPreferences prefs = AppContext.get().getSharedPreferences("annotationOtherProp", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("markPenLockLine", isChecked);
        // commit() writes synchronously on the calling thread and blocks until the value is
        // stored.
        editor.commit();
    }
}
