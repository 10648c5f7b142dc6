// Matisse (not served): the picker activity's member the app calls, the launcher asking for the
// media read permission (ClickDispatcher kind 13); refused, the picker closes. Granted,
// app.callbacks.ActionDispatcher binds the album loader (p()) and restarts it.
package com.zhihu.matisse.ui;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;

import com.zhihu.matisse.internal.model.AlbumCollection;

public class MatisseActivity extends AppCompatActivity {
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            granted -> { if (granted.containsValue(false)) finish(); });

    public final AlbumCollection n = new AlbumCollection();

    /** Binds the album list to this screen's loaders. */
    public void p() {
        n.context = this;
        n.b = LoaderManager.getInstance(this);
    }
}
