/*
 * Holder for the capture tile in the media grid, keeping the hint text view it looks up once at
 * construction.
 */
package app.media.picker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class CaptureViewHolder extends RecyclerView.ViewHolder {

    public final TextView hintView;

    public CaptureViewHolder(View view) {
        super(view);

        hintView = (TextView) view.findViewById(R.id.hint);
    }
}
