/*
 * A Retrofit converter that reads the whole response body as text, returns it as is when String is
 * requested, and otherwise parses it with Gson into the requested type. Any failure while reading
 * or parsing is wrapped in a ConversionException. Request bodies are not produced.
 */
package pasca.common.lib.helper;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class DynamicJsonConverter implements Converter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            InputStream in = body.in(); // convert the body to a string
            String json = fromStream(in);
            in.close();

            String genericType = null;
            // A String target gets the raw text, including the line endings added by fromStream.
            if (String.class.equals(type)) {
                genericType = json;
                return genericType;
            } else {
                Gson gson = new Gson();
                return gson.fromJson(json, type);
            }
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    private static String fromStream(InputStream in) throws IOException {
        // readLine strips each line ending and the reader uses the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Every line, the last one too, gets "\r\n", so a body of "a\nb" comes back as
            // "a\r\nb\r\n".
            sb.append(line).append("\r\n");
        }
        return sb.toString();
    }

    @Override
    public TypedOutput toBody(Object object) {
        // Serialization of request bodies is not supported
        return null;
    }
}
