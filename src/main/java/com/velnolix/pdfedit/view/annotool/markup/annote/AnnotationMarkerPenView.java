/*
 * Builds the marker-pen settings sheet: a width bar, an opacity bar, eight color swatches, a color
 * picker and a lock-line switch, with the swatch closest to the current color preselected. The
 * sheet holds two panels, and toggleSheet slides between the settings panel and the color panel.
 * setColorCustom applies a color in one of two ways. It either recolors the shared marker-pen
 * paints and redraws the PDF view, or it resets the ink drawing state. In both cases it passes the
 * color to EditStateHolder, stores it and notifies the attached AnnotationMenu. setupView reads
 * selectedColor, widthValue and alphaValue, so the two- and three-argument constructors set them
 * to -1 before calling it.
 */
package com.velnolix.pdfedit.view.annotool.markup.annote;

import app.callbacks.ActionDispatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotate.AnnotateColorAdapter;
import app.annotate.AnnotationItem;
import app.annotate.MarkPenLockListener;
import app.annotate.MarkerPenAnimatorListener;
import app.annotate.MarkerPenSeekBarListener;
import app.annotation.bridge.PdfAnnotationBridge;
import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.markup.EditStateHolder;
import app.markup.InkDrawHolder;

import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;
import com.velnolix.pdfedit.view.colorpicker.ColorPickerView;
import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import java.util.ArrayList;

import paint.MarkPenPaints;
import paint.PaintSet;

import app.base2.AppContext;
import app.util3.Logger2;


public class AnnotationMarkerPenView extends RelativeLayout {
   public static final int defaultMode;
   public AnnotationTool annotation;
   public Context context;
   public TextView titleText;
   public RecyclerView colorRecycler;
   public LinearLayout infoLayout;
   public LinearLayout colorControlLayout;
   public AnnotateColorAdapter colorAdapter;
   public ArrayList colorItems;
   /**
    * ARGB value of the current pen color. The constructors start it at -1, which is opaque white
    * (every channel 255), and setColorCustom overwrites it.
    */
   public int selectedColor;
   public ColorPickerView colorPicker;
   public SwitchCompat lineSwitch;
   public AppCompatSeekBar alphaSeekBar, widthSeekBar;
   public TextView alphaText, widthText;
   /**
    * Picks the branch in setColorCustom: true recolors the live marker-pen paints, and false
    * resets the ink drawing state.
    */
   public boolean customMode;
   /**
    * May be null. When it is set, setColorCustom invalidates it so the page redraws with the new
    * color.
    */
   public PDFView pdfView;
   public AnnotationMenu annotationMenu;
   public float savedWidth;
   /**
    * Stroke width, which the width bar shows as width minus one. -1 means unset.
    */
   public float widthValue;
   /**
    * Opacity as a fraction, which the opacity bar shows as a percentage. -1 means unset.
    */
   public float alphaValue;

   static {
      defaultMode = 0;
   }

   /**
    * Sets the -1 defaults before setupView, because setupView turns width, opacity and color into
    * seek bar progress and the preselected swatch.
    */
   public AnnotationMarkerPenView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.selectedColor = -1;
      this.widthValue = -1.0F;
      this.alphaValue = -1.0F;
      this.setupView(context);
   }

   public final void setupView(Context context) {
      this.context = context;
      // The layout is inflated with attachToRoot true, so root is this view and the lookups below
      // search the sheet's own children.
      View root = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_fragment_markerpen, this, true);
      this.colorRecycler = (RecyclerView)root.findViewById(R.id.annotate_color_choose);
      this.infoLayout = (LinearLayout)root.findViewById(R.id.annotation_info_check);
      this.colorControlLayout = (LinearLayout)root.findViewById(R.id.annotation_color_control);
      this.colorPicker = (ColorPickerView)root.findViewById(R.id.colorPickerView);
      this.lineSwitch = (SwitchCompat)root.findViewById(R.id.sc_markpen_horizontal_line);
      // The back control returns from the color panel to the settings panel.
      root.findViewById(R.id.annotation_color_back).setOnClickListener(v -> toggleSheet(false));
      this.titleText = (TextView)root.findViewById(R.id.bottom_sheet_pencil_name);
      this.widthSeekBar = (AppCompatSeekBar)root.findViewById(R.id.seek_marker_pen_wight);
      this.widthText = (TextView)root.findViewById(R.id.tv_marker_pen_wight);
      this.alphaSeekBar = (AppCompatSeekBar) root.findViewById(R.id.seek_marker_pen_alpha);
      this.alphaText = (TextView) root.findViewById(R.id.tv_marker_pen_alpha);
      this.titleText.setText(R.string.annotate_type_marker_pen);
      // Width progress runs 0–35, which the mapping below ties to widths 1–36.
      this.widthSeekBar.setMax(35);
      // setMin exists only from API 26. On older devices the opacity bar's minimum stays 0.
      if (Build.VERSION.SDK_INT >= 26) {
         // Opacity stops at 1%: at 0 the pen would draw nothing.
         this.alphaSeekBar.setMin(1);
      }

      this.alphaSeekBar.setMax(100);
      // The two listeners differ only in their second argument: 0 for the width bar and 1 for the
      // opacity bar.
      this.widthSeekBar.setOnSeekBarChangeListener(new MarkerPenSeekBarListener(this, 0));
      this.alphaSeekBar.setOnSeekBarChangeListener(new MarkerPenSeekBarListener(this, 1));
      float width = this.widthValue;
      Logger2.log(width);
      AppCompatSeekBar widthBar = this.widthSeekBar;
      // Progress is width minus one, rounded. Width 5.0 gives (int)(4.5) = 4, and width 5.6 gives
      // (int)(5.1) = 5. The unset width -1 gives (int)(-1.5) = -1, which is below the bar's range.
      widthBar.setProgress((int)(0.5F + (width - 1.0F)));
      // Converts the fraction to a rounded percent: 0.25 gives (int)(25.5) = 25. The unset -1
      // gives (int)(-99.5) = -99.
      int alphaProgress = (int)(this.alphaValue * 100.0F + 0.5F);
      Logger2.log(alphaProgress);
      this.alphaSeekBar.setProgress(alphaProgress);
      this.colorItems = new ArrayList();
      ArrayList items = this.colorItems;
      int firstColor = R.color.annotate_color_1;
      int fillBackground = R.drawable.thumbnail_custom_fill_color_bg;
      int borderBackground = R.drawable.thumbnail_custom_border_color_bg;
      int borderColor = R.color.mainColorBlueDark;
      items.add(new AnnotationItem(fillBackground, firstColor, borderBackground, borderColor));
      this.colorItems.add(new AnnotationItem(fillBackground, R.color.annotate_color_2, borderBackground, borderColor));
      this.colorItems.add(new AnnotationItem(fillBackground, R.color.annotate_color_3, borderBackground, borderColor));
      this.colorItems.add(new AnnotationItem(fillBackground, R.color.annotate_color_4, borderBackground, borderColor));
      this.colorItems.add(new AnnotationItem(fillBackground, R.color.annotate_color_5, borderBackground, borderColor));
      this.colorItems.add(new AnnotationItem(fillBackground, R.color.annotate_color_6, borderBackground, borderColor));
      this.colorItems.add(new AnnotationItem(fillBackground, R.color.annotate_color_7, borderBackground, borderColor));
      // The eighth swatch is the custom-color slot. It carries the raw ARGB selectedColor rather
      // than a color resource id like the seven presets.
      this.colorItems.add(new AnnotationItem(-1, this.selectedColor, R.mipmap.thumbnail_custom_none_fill_color_bg, -1));
      this.colorAdapter = new AnnotateColorAdapter(this.colorItems);
      // One span per swatch, so all eight swatches sit in a single row.
      GridLayoutManager layoutManager = new GridLayoutManager(this.context, this.colorItems.size());
      this.colorRecycler.setLayoutManager(layoutManager);
      this.colorRecycler.setAdapter(this.colorAdapter);
      // Only RGB is compared, so alpha differences never prevent a match.
      int red = Color.red(this.selectedColor);
      int green = Color.green(this.selectedColor);
      int blue = Color.blue(this.selectedColor);
      int index = 0;

      // Select the first preset whose RGB channels are each within 2 of the current color
      while(true) {
         int count = this.colorItems.size();
         boolean matches = false;
         if (index >= count) {
            break;
         }

         int itemColor = ((AnnotationItem)this.colorItems.get(index)).color;
         // Presets store a color resource id, which is resolved to ARGB here. An item whose
         // presetIndex is -1 is compared as it stands.
         if (((AnnotationItem)this.colorItems.get(index)).presetIndex != -1) {
            itemColor = ContextCompat.getColor(this.context, itemColor);
         }

         int itemRed = Color.red(itemColor);
         int itemGreen = Color.green(itemColor);
         int itemBlue = Color.blue(itemColor);
         int redDiff = Math.abs(itemRed - red);
         int greenDiff = Math.abs(itemGreen - green);
         int blueDiff = Math.abs(itemBlue - blue);
         // Example: current 0xFF10A020 against an item resolving to 0xFF12A01F gives channel
         // differences 2, 0 and 1, so it matches. A difference of 3 in any channel fails. If no
         // item matches, setSelectedIndex is never called.
         if (redDiff <= 2 && greenDiff <= 2 && blueDiff <= 2) {
            matches = true;
         }

         if (matches) {
            this.colorAdapter.setSelectedIndex(index);
            break;
         }

         ++index;
      }

      AnnotateColorAdapter adapter = this.colorAdapter;
      // Installed as the adapter's item listener and bound to this view.
      ActionDispatcher itemListener = new ActionDispatcher(28, this);
      adapter.itemListener = itemListener;
      // Colors chosen in the picker are delivered to a bridge bound to this view.
      this.colorPicker.setColorSelect(new PdfAnnotationBridge(this));
      SwitchCompat lockSwitch = this.lineSwitch;
      // Reads the saved lock-line flag from private preferences, defaulting to false. The flag is
      // copied into AnnotationDefaults.pendingSave and shown on the switch. This happens before
      // the change listener is attached, so the initial setChecked does not reach
      // MarkPenLockListener.
      lockSwitch.setChecked(AnnotationDefaults.pendingSave = AppContext.get().getSharedPreferences("annotationOtherProp", 0).getBoolean("markPenLockLine", false));
      this.lineSwitch.setOnCheckedChangeListener(new MarkPenLockListener());
   }

   /**
    * Animates both panels over 300 ms. With true, the settings panel moves off the left edge and
    * the color panel comes in from the right to x 0; false reverses both. Only the color panel's
    * animation gets a MarkerPenAnimatorListener, built with 0 when showing and 1 when hiding.
    */
   public final void toggleSheet(boolean showColorControl) {
      if (showColorControl) {
         this.infoLayout.animate().x(-this.getWidth()).setDuration(300L);
         // Places the color panel just past the right edge first, so it slides in from there.
         this.colorControlLayout.setX((float)this.getWidth());
         this.colorControlLayout.setVisibility(View.VISIBLE);
         LinearLayout controlLayout = this.colorControlLayout;
         float targetX = 0.0F;
         controlLayout.animate().x(targetX).setDuration(300L).setListener(new MarkerPenAnimatorListener(this, 0));
      } else {
         LinearLayout info = this.infoLayout;
         // 0 is View.VISIBLE. The settings panel is made visible before it slides back to x 0.
         info.setVisibility(0);
         float infoX = 0.0F;
         info.animate().x(infoX).setDuration(300L);
         LinearLayout controlLayout = this.colorControlLayout;
         float controlX = (float)this.getWidth();
         controlLayout.animate().x(controlX).setDuration(300L).setListener(new MarkerPenAnimatorListener(this, 1));
      }

   }

   public AnnotationMenu getAnnotationMenu() {
      return this.annotationMenu;
   }

   public void setAnnotationMenu(AnnotationMenu menu) {
      this.annotationMenu = menu;
   }

   /**
    * Either branch hands the tool and color to setAnnotationColor, with false in custom mode and
    * true otherwise. The color is then stored, and a non-null menu gets onModeChanged with the
    * tool.
    */
   public void setColorCustom(int color) {
      boolean custom = this.customMode;
      AnnotationTool tool = this.annotation;
      boolean updateFlag = false;
      if (custom) {
         PaintSet paints = MarkPenPaints.instance;
         Paint strokePaint = paints.strokePaint;
         // Each shared paint may be null and is skipped in that case.
         if (strokePaint != null) {
            strokePaint.setColor(color);
         }

         Paint previewPaint = paints.previewPaint;
         if (previewPaint != null) {
            previewPaint.setColor(color);
         }

         Paint paint = paints.paint;
         if (paint != null) {
            paint.setColor(color);
         }

         PDFView view = this.pdfView;
         if (view != null) {
            view.invalidate();
         }

         EditStateHolder.instance.setAnnotationColor(tool, color, updateFlag);
      } else {
         // Ink drawing state is reset before the color is applied with the true flag.
         InkDrawHolder.instance.resetState();
         EditStateHolder.instance.setAnnotationColor(tool, color, true);
      }

      this.selectedColor = color;
      AnnotationMenu menu = this.annotationMenu;
      if (menu != null) {
         menu.onModeChanged(tool);
      }

   }

   /**
    * Uses the same defaults and setup as the two-argument constructor.
    */
   public AnnotationMarkerPenView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.selectedColor = -1;
      this.widthValue = -1.0F;
      this.alphaValue = -1.0F;
      this.setupView(context);
   }

   /**
    * Skips both the defaults and setupView. No layout is inflated, every view field stays null and
    * selectedColor stays 0 until setupView is called.
    */
   public AnnotationMarkerPenView(Context context) {
      super(context);
   }
}
