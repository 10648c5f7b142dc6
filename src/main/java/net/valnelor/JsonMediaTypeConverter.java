package net.valnelor;

import app.util3.ClickListener;
import ec.r_2;

import java.util.regex.Pattern;

public interface JsonMediaTypeConverter extends JsonConverter {

    /**
     * Interface fields are implicitly static final; parsed once when the interface initialises.
     */
    r_2 mediaType = createMediaType();

    static r_2 createMediaType() {
        String value = "application/json; charset=UTF-8";
        // Reading the field loads the media type class first.
        Pattern pattern = r_2.e;
        return ClickListener.parse(value);
    }
}
