// Matisse (not served): the picker activity's member the app calls, the launcher asking for the
// media read permission (ClickDispatcher kind 13); refused, the picker closes.
package com.zhihu.matisse.ui;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

public class MatisseActivity extends AppCompatActivity {
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            granted -> { if (granted.containsValue(false)) finish(); });
}
