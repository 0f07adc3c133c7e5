/*
 * Builds a JSON encoder with one value encoder for Card and object encoders for Seat and Hand,
 * then checks the text written for a nested Hand with null fields kept and with them dropped. A
 * value encoder writes a single scalar, so each Card appears as a bare string; object encoders
 * write named fields in the order they are called, which sets the key order. An unregistered class
 * fails.
 */
package app.encoder.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.EncodingException;
import encoding.Encoder;
import encoding.FieldDescriptor;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import org.junit.Test;

public class JsonEncoderBuilderTest {
    static final class Card {
        final String code;
        Card(String code) { this.code = code; }
    }

    static final class Seat {
        final String name = "Ann";
        final int chips = 5;
    }

    static final class Hand {
        final Seat seat = new Seat();
        /**
         * Typed as Object, so the encoder picks the list handling from the runtime value; each
         * Card in it goes through the value encoder.
         */
        final Object cards = Arrays.asList(new Card("3s"), new Card("2h"));
        final String note = null;
        final Date at = new Date(0);
    }

    static Encoder encoder(boolean ignoreNulls) {
        // setIgnoreNullValues decides whether a null field such as note is written as null or left
        // out.
        return new JsonEncoderBuilder()
                .registerValueEncoder(Card.class, (c, ctx) -> ctx.encodeString(c.code))
                .registerObjectEncoder(Seat.class, (s, ctx) -> ctx.encodeObject(FieldDescriptor.of("name"), s.name)
                        .encodeInt(FieldDescriptor.of("chips"), s.chips))
                .registerObjectEncoder(Hand.class, (h, ctx) -> ctx.encodeObject(FieldDescriptor.of("seat"), h.seat)
                        .encodeObject(FieldDescriptor.of("cards"), h.cards)
                        .encodeObject(FieldDescriptor.of("note"), h.note)
                        .encodeObject(FieldDescriptor.of("at"), h.at))
                .setIgnoreNullValues(ignoreNulls)
                .build();
    }

    @Test
    public void encodesObjectsToJson() {
        String seatAndCards = "{\"seat\":{\"name\":\"Ann\",\"chips\":5},\"cards\":[\"3s\",\"2h\"],";
        String at = "\"at\":\"1970-01-01T00:00:00.000Z\"}";
        // With nulls kept, note appears as null between cards and at; the Date is written as an
        // ISO-8601 UTC string with milliseconds.
        assertEquals(seatAndCards + "\"note\":null," + at, encoder(false).encode(new Hand()));
        // Dropping nulls removes the note key, so cards is followed straight by at.
        assertEquals(seatAndCards + at, encoder(true).encode(new Hand()));
        // Object has no registered encoder, so encode throws EncodingException.
        assertThrows(EncodingException.class, () -> encoder(false).encode(new Object(), new StringWriter()));
    }
}
