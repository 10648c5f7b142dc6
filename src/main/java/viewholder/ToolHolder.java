package viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

/** A tool row of the annotation tool bar: its icon and the mark under the open tool. */
public final class ToolHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final View indicator;

    public ToolHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_tool);
        indicator = itemView.findViewById(R.id.tool_indicator);
    }

    public void setBackgroundRes(int res) {
        itemView.setBackgroundResource(res);
    }
}
