/*
 * A lite protobuf-style message with a bit field, an int list and three strings. A shared default
 * instance is registered when the class loads. New instances, builders and message info are
 * produced through dispatchMethod, whose integer argument selects the object that is returned.
 */
package app.ads;

import java.util.Arrays;

public final class ReviewRequest extends LiteMessage implements MessageAccessor {
    private static final ValueConverter SCHEMA = new RequestValueConverter();
    private int bitField;
    private IntList itemList = IntArrayList.EMPTY;
    private String firstString = "";
    private String secondString = "";
    private String thirdString = "";
    private static final ReviewRequest DEFAULT_INSTANCE = new ReviewRequest();

    static {
        LiteMessage.registerDefaultInstance(ReviewRequest.class, DEFAULT_INSTANCE);
    }

    // Copies the list into a larger mutable one when it is not mutable, then appends 2.
    public static void ensureItemListCapacity(ReviewRequest reviewRequest) {
        IntList itemList = reviewRequest.itemList;
        if (!((ProtobufList) itemList).mutable) {
            IntArrayList arrayList = (IntArrayList) itemList;
            int size = arrayList.size;
            int capacity;
            // Growth example: an empty immutable list gets capacity 10 and a list of 4 gets
            // capacity 8. The copy keeps the old size, so only the capacity changes.
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }
            // capacity falls below size only when size + size overflows int.
            if (capacity < size) {
                throw new IllegalArgumentException();
            }
            reviewRequest.itemList = new IntArrayList(Arrays.copyOf(arrayList.array, capacity), arrayList.size);
        }
        ((IntArrayList) reviewRequest.itemList).addInt(2);
    }

    @Override
    public final Object dispatchMethod(int i, LiteMessage message) {
        byte b = 1;
        // The selector is shifted down by one: 1 returns the byte 1, 3 the message info, 4 a new
        // message, 5 a builder and 6 the default instance. 2 and all other values return null.
        switch (i - 1) {
            case 0:
                return b;
            case 1:
            default:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TypeVerifier.INSTANCE, "", "", ""});
            case 3:
                return new ReviewRequest();
            case 4:
                return new ReviewRequestBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ReviewRequestBuilder newBuilder() {
        return (ReviewRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ReviewRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFirstString(ReviewRequest reviewRequest, String str) {
        // getClass() throws NullPointerException on a null str before bitField or the field
        // change. After that, bit 0 of bitField marks the field as set.
        str.getClass();
        reviewRequest.bitField |= 1;
        reviewRequest.firstString = str;
    }
}
