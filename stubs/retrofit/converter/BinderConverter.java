// Stand-in for retrofit's Gson converter as the app's build linked it: it reads and writes the
// bodies with the app's JSON binder (com.b.a.f), so the models' @com.b.a.a.c names are honoured.
package retrofit.converter;

import com.b.a.f;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class BinderConverter implements Converter {
    private final f binder;

    public BinderConverter(f binder) {
        this.binder = binder;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try (InputStreamReader text = new InputStreamReader(body.in(), "UTF-8")) {
            com.b.a.d.a reader = new com.b.a.d.a(text);
            reader.setLenient(true);
            return binder.a(com.b.a.c.a.a(type)).b(reader);
        } catch (IOException | RuntimeException e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray("application/json; charset=UTF-8", binder.a(object).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
