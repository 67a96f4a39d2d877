package app.options;

/**
 * Color space values.
 */
public enum ColorSpace {
	/**
	 * The srgb.
	 */
	SRGB,
	/**
	 * The Display p3.
	 */
	DISPLAY_P3
}
