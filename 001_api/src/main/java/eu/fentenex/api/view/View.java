/*
 * Lists the views a caller can request and dispatches each to its own ViewVisitor method through
 * accept, so code that varies by view implements one visitor instead of switching on the enum.
 * Name parsing is lenient: valueByName and the Guava Function nameToView return null for unknown
 * or null names instead of throwing.
 */
package eu.fentenex.api.view;

import com.google.common.base.Function;

import javax.annotation.Nullable;

public enum View {

	reference {
		@Override
		public <IN, OUT> OUT accept(final ViewVisitor<IN, OUT> ctx, final IN input) {
			return ctx.visitReference(input);
		}
	},
	context {
		@Override
		public <IN, OUT> OUT accept(final ViewVisitor<IN, OUT> ctx, final IN input) {
			return ctx.visitContext(input);
		}
	},
	list {

		@Override
		public <IN, OUT> OUT accept(final ViewVisitor<IN, OUT> ctx, final IN input) {
			return ctx.visitList(input);
		}

	},
	detail {

		@Override
		public <IN, OUT> OUT accept(final ViewVisitor<IN, OUT> ctx, final IN input) {
			return ctx.visitDetail(input);
		}

	},
	tree {
		@Override
		public <IN, OUT> OUT accept(final ViewVisitor<IN, OUT> ctx, final IN input) {
			return ctx.visitTree(input);
		}
	},
	hierarchy {
		@Override
		public <IN, OUT> OUT accept(final ViewVisitor<IN, OUT> ctx, final IN input) {
			return ctx.visitHierarchy(input);
		}
	},
	translation {
		@Override
		public <IN, OUT> OUT accept(final ViewVisitor<IN, OUT> ctx, final IN input) {
			return ctx.visitTranslation(input);
		}
	};

	/**
	 * Abstract, so every constant must override it and a new constant will not compile without its
	 * own body.
	 */
	public abstract <IN, OUT> OUT accept(final ViewVisitor<IN, OUT> ctx, final IN input);

	public static View valueByName(final String name) {
		try {
			return View.valueOf(name);
		} catch (final RuntimeException e) {
			// unknown or null name
			return null;
		}
	}

    public static final Function<String, View> nameToView = new Function<String, View>() {

		@Override
		@Nullable
		public View apply(final String input) {
			return valueByName(input);
		}
    };
}
