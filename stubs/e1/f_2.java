/*
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not on Maven Central), under the obfuscated names
 * the code uses: f_2(builder), f_2.a_2 is the builder, b() = build.
 */
package e1;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
        public f_2 b() {
            return new f_2(this);
        }
    }
}
