/*
 * Converts a LinkedHashMap to an AbstractTimedRecord, which may throw IOException, and reads an
 * object of a given Type from a g0_2.
 */
package net.valnelor;

import app.util3.AbstractTimedRecord;
import ec.g0_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public interface JsonConverter {

    AbstractTimedRecord toBody(LinkedHashMap obj) throws IOException;

    Object readValue(g0_2 reader, Type type, boolean reuseBuffers);
}
