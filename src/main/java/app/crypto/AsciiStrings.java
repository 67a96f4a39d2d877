/*
 * Provides ASCII-only string helpers: case conversion that touches only A-Z or a-z, a
 * case-insensitive comparison limited to ASCII letters, and a scrambled hash code. It also acts as
 * a KeyTypeHandler and ConfigHolder whose settings are built from ConfigRegistry. The static
 * helpers keep no state, and the instance methods only delegate or return a constant.
 */
package app.crypto;

import java.util.List;

import app.config.ConfigRegistry;
import app.model.ModelHolder;
import app.render.BaseFactory;
import app.render.ConfigHolder;
import app.render.EmptyHelper;
import app.render.IntFactory;

public final class AsciiStrings implements KeyTypeHandler, ConfigHolder {
    public static final AsciiStrings INSTANCE = new AsciiStrings();
    public static final BaseFactory FACTORY = new BaseFactory();
    public static final IntFactory DEFAULT_FACTORY = new IntFactory(0);
    public static final AsciiStrings ALT_INSTANCE = new AsciiStrings();
    public static final EmptyHelper EMPTY_HELPER = new EmptyHelper();

    /**
     * Always returns null, so callers get no ModelHolder from this handler.
     */
    @Override
    public final ModelHolder provideNothing() {
        return null;
    }

    @Override
    public final Object provideSettings() {
        List registered = Registry.INSTANCE;
        return ConfigRegistry.INSTANCE.provideSettings().build();
    }

    /**
     * Scans for the first uppercase ASCII letter and returns the same instance without copying if
     * there is none. Otherwise it copies once and flips bit 0x20 from that index on: for "abC" it
     * finds 'C' at index 2 and yields "abc". Non-ASCII characters such as 'É' are left as they
     * are.
     */
    public static String toAsciiLowerCase(String input) {
        int length = input.length();
        int i = 0;
        while (i < length) {
            char charAt = input.charAt(i);
            boolean z = false;
            if (charAt >= 'A' && charAt <= 'Z') {
                z = true;
            }
            if (z) {
                char[] charArray = input.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'A' && c <= 'Z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
            i++;
        }
        return input;
    }

    /**
     * A null object hashes as 0, and hashMix(0) is also 0 because rotating and multiplying zero
     * stays zero.
     */
    public static int hashOf(Object obj) {
        return hashMix(obj == null ? 0 : obj.hashCode());
    }

    // Murmur3-style scramble of a hash code.
    public static int hashMix(int i) {
        return Integer.rotateLeft(i * (-862048943), 15) * 461845907;
    }

    /**
     * Lengths are compared first, then each pair of chars. Differing chars match only when both
     * fold to the same letter: OR-ing with 0x20 and subtracting 'a' maps either case of a letter
     * to 0-25. Other chars wrap to large unsigned values, so '@' gives 65535 and fails the c < 26
     * test.
     */
    public static boolean equalsIgnoreAsciiCase(String string, CharSequence other) {
        int length = string.length();
        if (string == other) {
            return true;
        }
        if (length != other.length()) {
            return false;
        }
        int i = 0;
        while (i < length) {
            char charAt = string.charAt(i);
            char charAt2 = other.charAt(i);
            if (charAt != charAt2) {
                char c = (char) ((charAt | ' ') - 97);
                if (!(c < 26 && c == ((char) ((charAt2 | ' ') - 97)))) {
                    return false;
                }
            }
            i++;
        }
        return true;
    }

    /**
     * Mirrors toAsciiLowerCase for a-z and returns the input unchanged when it has no lowercase
     * ASCII letter.
     */
    public static String toAsciiUpperCase(String input) {
        int length = input.length();
        int i = 0;
        while (i < length) {
            char charAt = input.charAt(i);
            boolean z = false;
            if (charAt >= 'a' && charAt <= 'z') {
                z = true;
            }
            if (z) {
                char[] charArray = input.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
            i++;
        }
        return input;
    }
}
