/*
 * Room type converter that turns a stored JSON string back into a list of VideoBean using the
 * shared Gson. A null string or an empty document gives null. Syntax and I/O problems during the
 * read become JsonSyntaxException, and content left after the list is rejected.
 */
package app.model2;

import androidx.room.TypeConverter;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.reflect.TypeToken;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

public final class VideoListConverter {

    @TypeConverter
    public static List<VideoBean> toPlayList(String value) {
        // Parses the stored JSON leniently; the whole document has to be consumed
        Type type = new TypeToken<List<VideoBean>>() {
        }.getType();
        // getGson is static but is reached through getInstance, so this call also creates the
        // AppSingletons instance.
        Gson gson = AppSingletons.getInstance().getGson();
        Object result = null;
        if (value != null) {
            JsonReader reader = new JsonReader(new StringReader(value));
            // isEmpty stays true only if peek reaches end of input before any token, which tells
            // an empty document apart from one cut off mid-value.
            boolean isEmpty = true;
            // Leniency is on only for the read and is switched off in finally, before the
            // trailing-content check below.
            reader.setLenient(true);
            try {
                reader.peek();
                isEmpty = false;
                result = gson.getAdapter(TypeToken.get(type)).read(reader);
            } catch (EOFException e) {
                // An empty document yields null
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                // Assertion errors are rethrown with a new message that keeps the original as the
                // cause.
                AssertionError error = new AssertionError("AssertionError (GSON 2.9.0): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                reader.setLenient(false);
            }
            // The trailing check runs only after a non-null read, so a literal null skips it.
            // Example: "[]x" reads an empty list, then fails with JsonSyntaxException because
            // strict mode rejects content after the document.
            if (result != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // The unchecked cast holds because the adapter was obtained for List<VideoBean>.
        return (List<VideoBean>) result;
    }
}
