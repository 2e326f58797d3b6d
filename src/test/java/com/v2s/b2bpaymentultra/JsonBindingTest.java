/*
 * Checks JSON binding through Retrofit's GsonConverter, the same path the app uses to turn server
 * bodies into its models. It covers how annotated keys fill the models, how JSON null treats
 * primitive, boxed and transient fields, what gets written back out, how SQL date and time values
 * round-trip, and which inputs fail. Each test parses with the shared gson field through read,
 * then compares fields or the text that gson.toJson produces.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.v2s.b2bpaymentultra.model.LoginResponse;
import com.v2s.b2bpaymentultra.model.MobileOperatorList;
import com.v2s.b2bpaymentultra.model.RechargeHistoryResponse;

import org.junit.Test;

import java.lang.reflect.Type;
import java.sql.Time;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

/** Gson with the app's reflective, date and time adapters, as the RestAdapter's converter uses it. */
public class JsonBindingTest {
    private final Gson gson = new Gson();

    /**
     * Parsing goes through GsonConverter.fromBody, so a parse failure arrives as a
     * ConversionException, as it does for the app, and not as a bare Gson exception.
     */
    @SuppressWarnings("unchecked")
    private <T> T read(String json, Type type) throws ConversionException {
        return (T) new GsonConverter(gson).fromBody(new TypedString(json), type);
    }

    /**
     * The non-null defaults show which fields a null or missing key leaves alone. self can point
     * back at the object itself, and day and time exercise the SQL types.
     */
    static class Sample {
        int count = 7;
        Integer boxed = 3;
        String text = "x";
        transient String skipped = "kept";
        Object self;
        java.sql.Date day;
        Time time;
    }

    /**
     * Both fields claim the JSON key Name, which Gson refuses when it builds the adapter.
     */
    static class Twice {
        @SerializedName("Name")
        String first;
        @SerializedName("Name")
        String second;
    }

    @Test
    public void serverJsonFillsTheModelsByTheirAnnotatedNames() throws Exception {
        // The numeric Balance 5000 comes back as the string "5000". The lower-case memberId is not
        // an annotated key, so MemberID supplies the value. The unknown nested Extra object is
        // skipped without error.
        LoginResponse login = read("{\"Status\":\"1\",\"MemberID\":\"R1\",\"Name\":\"Asha\",\"Balance\":5000,"
                + "\"CompanyNews\":\"News\",\"memberId\":\"ignored\",\"Extra\":{\"a\":[1,2]}}", LoginResponse.class);
        assertEquals("1", login.getStatus());
        assertEquals("R1", login.getMemberId());
        assertEquals("Asha", login.getName());
        assertEquals("5000", login.getBalance());
        assertEquals("News", login.getCompanyNews());

        MobileOperatorList operators = read("{\"Data\":[{\"OperatorName\":\"Jio\",\"OpCode\":\"JP\"},{\"OperatorName\":\"Vi\"}]}",
                MobileOperatorList.class);
        assertEquals("JP", operators.getData().get(0).getOpCode());
        assertEquals("Vi", operators.getData().get(1).getOperatorName());
        // The second operator has no OpCode key, so that field stays null.
        assertNull(operators.getData().get(1).getOpCode());

        RechargeHistoryResponse.RechargeEntry entry = this.<RechargeHistoryResponse>read(
                "{\"Data\":[{\"OrderID\":1001,\"Amount\":99.5,\"Rollback_Date\":null}]}", RechargeHistoryResponse.class).getData().get(0);
        assertEquals(Integer.valueOf(1001), entry.getOrderId());
        assertEquals(Double.valueOf(99.5), entry.getAmount());
        assertNull(entry.getRollbackDate());
    }

    @Test
    public void nullsLeavePrimitivesAndClearObjects() throws Exception {
        // A JSON null leaves the primitive count at its default of 7 but sets the boxed and String
        // fields to null. The transient field ignores the incoming "set" entirely.
        Sample sample = read("{\"count\":null,\"boxed\":null,\"text\":null,\"skipped\":\"set\"}", Sample.class);
        assertEquals(7, sample.count);
        assertNull(sample.boxed);
        assertNull(sample.text);
        assertEquals("kept", sample.skipped);
        // A body that is the literal null yields a null result, not a Sample with its defaults.
        assertNull(read("null", Sample.class));
    }

    @Test
    public void modelsAreWrittenByTheirAnnotatedNamesWithoutNullsOrThemselves() throws Exception {
        LoginResponse login = read("{\"Status\":\"0\",\"Name\":\"Asha\"}", LoginResponse.class);
        assertEquals("{\"Status\":\"0\",\"Name\":\"Asha\"}", gson.toJson(login));
        Sample sample = new Sample();
        sample.self = sample;
        assertEquals("{\"count\":7,\"boxed\":3,\"text\":\"x\"}", gson.toJson(sample));
        sample.self = "other";
        assertTrue(gson.toJson(sample).endsWith(",\"self\":\"other\"}"));
    }

    @Test
    public void sqlDatesAndTimesRoundTripAndBadTextFails() throws Exception {
        Sample sample = new Sample();
        sample.day = java.sql.Date.valueOf("2026-12-16");
        sample.time = Time.valueOf("14:05:09");
        Sample copy = read(gson.toJson(sample), Sample.class);
        assertEquals(sample.day, copy.day);
        // The times are compared by their text, so only the clock fields shown by toString have to
        // survive the round trip.
        assertEquals(sample.time.toString(), copy.time.toString());
        try {
            // Text that is no date fails inside Gson as a JsonSyntaxException, which the converter
            // wraps.
            read("{\"day\":\"16th of December\"}", Sample.class);
            throw new AssertionError("read a bad date");
        } catch (ConversionException e) {
            assertTrue(e.getCause() instanceof JsonSyntaxException);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void twoFieldsWithOneJsonNameAreRefused() {
        // Looking up the adapter is enough to fail; no JSON has to be read.
        gson.getAdapter(Twice.class);
    }
}
