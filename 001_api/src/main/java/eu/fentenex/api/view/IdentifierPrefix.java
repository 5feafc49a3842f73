/*
 * String constants naming identifier prefixes, four of them ISO 639 variants; the values contain
 * spaces, dots and hyphens.
 */
package eu.fentenex.api.view;

public interface IdentifierPrefix {

	public static final String escoItm = "ESCO ITM";

	public static final String escoCtc = "ESCO-CTC";

	public static final String Iso639_1 = "ISO 639.1";
	public static final String Iso639_2T = "ISO 639.2T";
	public static final String Iso639_2B = "ISO 639.2B";
	public static final String Iso639_3 = "ISO 639.3";
}
