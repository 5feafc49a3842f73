/*
 * Checks lookup of View constants by name, both through valueByName and through the nameToView
 * function, and checks that accept sends each constant to its own visitor method. Each visitor
 * method appends its own name to the input, so the loop fails for any constant wired to the wrong
 * method.
 */
package eu.fentenex.api.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ViewTest {

	@Test
	public void findsViewByName() {
		assertSame(View.detail, View.valueByName("detail"));
		assertSame(View.tree, View.nameToView.apply("tree"));
		// Lookup is case-sensitive and gives null for a null or unknown name instead of throwing.
		assertNull(View.valueByName("Detail"));
		assertNull(View.valueByName(null));
		assertNull(View.nameToView.apply("unknown"));
	}

	@Test
	public void acceptCallsTheMatchingVisitorMethod() {
		final ViewVisitor<String, String> visitor = new ViewVisitor<String, String>() {
			public String visitReference(String input) {
				return input + "reference";
			}

			public String visitContext(String input) {
				return input + "context";
			}

			public String visitList(String input) {
				return input + "list";
			}

			public String visitDetail(String input) {
				return input + "detail";
			}

			public String visitTree(String input) {
				return input + "tree";
			}

			public String visitHierarchy(String input) {
				return input + "hierarchy";
			}

			public String visitTranslation(String input) {
				return input + "translation";
			}
		};
		for (final View view : View.values()) {
			// For View.list the expected text is ">list", so each visit method's suffix must equal
			// the constant's name().
			assertEquals(">" + view.name(), view.accept(visitor, ">"));
		}
	}
}
