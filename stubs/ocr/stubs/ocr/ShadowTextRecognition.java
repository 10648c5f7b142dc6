/*
 * Recognition runs inside process itself: the bitmap is written to a temporary image file and the
 * code waits for the tesseract command. So the returned Task is already complete, unlike ML Kit,
 * whose recognizer completes its Task later from a background thread.
 */
package stubs.ocr;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvj;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for ML Kit's on-device text recognizer, whose native engine can't run on the JVM: under
 * Robolectric, TextRecognition.getClient gives a recognizer that hands the image to Debian's
 * tesseract (tesseract-ocr with tesseract-ocr-eng; the options' language where its data is installed)
 * and builds ML Kit's Text (blocks, lines, words, symbols) from its TSV output. TSV has no character boxes: a word's symbols
 * share its box evenly.
 */
@Implements(TextRecognition.class)
public class ShadowTextRecognition {
    @Implementation
    protected static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        // Robolectric starts no content provider: this is what the manifest's MlKitInitProvider does.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        // The options' language, where its tesseract data is installed; else English.
        String hint = Map.of("zh", "chi_sim", "ja", "jpn", "ko", "kor").getOrDefault(String.valueOf(options.getLanguageHint()), "eng");
        String lang = new File("/usr/share/tesseract-ocr/5/tessdata/" + hint + ".traineddata").exists() ? hint : "eng";
        return (TextRecognizer) Proxy.newProxyInstance(TextRecognizer.class.getClassLoader(),
                new Class<?>[]{TextRecognizer.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "process":
                            try {
                                return Tasks.forResult(recognize(((InputImage) args[0]).getBitmapInternal(), lang));
                            } catch (Exception e) {
                                return Tasks.forException(e);
                            }
                        case "getDetectorType":
                            return Detector.TYPE_TEXT_RECOGNITION;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        // Every other call, close included, does nothing here, so process keeps
                        // working after close, unlike ML Kit, whose closed recognizer fails later
                        // calls.
                        default:
                            return null;
                    }
                });
    }

    static Text recognize(Bitmap bitmap, String lang) throws Exception {
        File image = File.createTempFile("ocr", ".ppm");
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(image))) {
            out.write(("P6\n" + w + " " + h + "\n255\n").getBytes(StandardCharsets.US_ASCII));
            for (int p : pixels) {
                out.write(p >> 16);
                out.write(p >> 8);
                out.write(p);
            }
        }
        Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", lang, "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        List<String> rows;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            rows = reader.lines().collect(Collectors.toList());
        }
        process.waitFor();
        image.delete();
        rows.add("2\t0\t0\t0\t0\t0\t0\t0\t0\t0\t-1\t");
        Constructor<Text.Symbol> symbolOf = Text.Symbol.class.getDeclaredConstructor(zzvj.class, android.graphics.Matrix.class);
        symbolOf.setAccessible(true);
        // TSV levels: 2 block, 4 line, 5 word; each row holds its box (left, top, width, height).
        List<Text.TextBlock> blocks = new ArrayList<>();
        List<Text.Line> lines = new ArrayList<>();
        List<Text.Element> words = new ArrayList<>();
        Rect blockBox = null, lineBox = null;
        for (String row : rows) {
            String[] c = row.split("\t", 12);
            if (c.length < 12 || !c[0].matches("[245]")) continue;
            int left = Integer.parseInt(c[6]), top = Integer.parseInt(c[7]);
            Rect box = new Rect(left, top, left + Integer.parseInt(c[8]), top + Integer.parseInt(c[9]));
            if (!c[0].equals("5") && !words.isEmpty()) {
                String text = words.stream().map(Text.Element::getText).collect(Collectors.joining(" "));
                // Every block, line and word here reports the language "en" and an angle of 0, and
                // every line a confidence of 1, whatever the image holds, where ML Kit reports
                // what it detects for each.
                lines.add(new Text.Line(text, lineBox, List.of(), "en", null, words, 1f, 0f));
                words = new ArrayList<>();
            }
            if (c[0].equals("2") && !lines.isEmpty()) {
                String text = lines.stream().map(Text.Line::getText).collect(Collectors.joining("\n"));
                blocks.add(new Text.TextBlock(text, blockBox, List.of(), "en", null, lines));
                lines = new ArrayList<>();
            }
            if (c[0].equals("2")) blockBox = box;
            if (c[0].equals("4")) lineBox = box;
            String word = c[11].trim();
            if (!c[0].equals("5") || word.isEmpty()) continue;
            float confidence = Float.parseFloat(c[10]) / 100;
            List<Text.Symbol> symbols = new ArrayList<>();
            for (int i = 0, n = word.length(); i < n; i++) {
                Rect symbolBox = new Rect(box.left + box.width() * i / n, box.top, box.left + box.width() * (i + 1) / n, box.bottom);
                symbols.add(symbolOf.newInstance(new zzvj(word.substring(i, i + 1), symbolBox, List.of(), confidence, 0f), null));
            }
            words.add(new Text.Element(word, box, List.of(), "en", null, confidence, 0f, symbols));
        }
        return new Text(blocks.stream().map(Text.TextBlock::getText).collect(Collectors.joining("\n")), blocks);
    }
}
