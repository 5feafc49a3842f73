/*
 * Builds Solr field names by appending a suffix to an EscoFields prefix: a view name, an encoded
 * concept scheme, a cleaned identifier prefix, or the local part of a relationship type.
 * conceptSchemeEncodedViewField extends a field it is given, such as one from viewField.
 */
package eu.fentenex.api.impl.solr.model;

import com.tenforce.core.net.EncodeHelper;
import com.tenforce.exception.TenforceException;
import com.tenforce.helper.StringHelper;

import eu.fentenex.api.solr.core.Field;
import eu.fentenex.api.solr.model.EscoFields;
import eu.fentenex.api.view.View;

import org.apache.commons.lang3.StringUtils;

public abstract class SolrDynamicFields {

	/**
	 * Dynamic field for views. (This is not view specific, but only to index
	 * the view.)
	 */
	public static Field viewField(final View view) {
		return new Field(EscoFields.dynamicView.name() + view.name());
	}

	/**
	 * Dynamic field which is a suffix of another field based on conceptScheme.
	 */
	public static Field conceptSchemeEncodedViewField(
			final Field dynamicFieldView, final View view,
			final String conceptScheme) {
		// Fails fast on a null, empty or whitespace-only scheme, naming the view in the message.
		TenforceException.when(StringUtils.isBlank(conceptScheme),
				"No conceptScheme specified to index view '{}'", view.name());
		// The scheme is encoded and every '%' removed, so the suffix holds no percent signs.
		return new Field(dynamicFieldView.name() + "_"
				+ StringUtils.remove(EncodeHelper.encode(conceptScheme), '%'));
	}
	public static Field idField(final String conceptIdentifierPrefix) {
		// Passes '_' as the second argument, whereas getRelationName passes null.
		return EscoFields.idField(StringHelper.removeNonAlphaNumericCharacters(
				conceptIdentifierPrefix, "_"));
	}

	public static Field notationField(String conceptIdentifierPrefix) {
		// A null prefix reaches EscoFields unchanged; any other is encoded and stripped of '%'
		// like a concept scheme.
		return EscoFields
				.notationField(conceptIdentifierPrefix != null ? StringUtils
						.remove(EncodeHelper.encode(conceptIdentifierPrefix),
								'%') : conceptIdentifierPrefix);
	}

	public static Field relationshipFieldTo(String relationshipType) {
		return new Field(new StringBuilder(
				EscoFields.dynamicRelationTo.name()).append(
				getRelationName(relationshipType)).toString());
	}

	public static Field relationshipFieldFrom(final String relationshipType) {
		return new Field(new StringBuilder(
				EscoFields.dynamicRelationFrom.name()).append(
				getRelationName(relationshipType)).toString());
	}


	/**
	 * Keeps the text after either namespace prefix tested below, else throws; e.g. a type ending
	 * '#isPartOf' in the model namespace gives 'isPartOf' before cleaning.
	 */
	private static String getRelationName(final String relationshipType) {
		// Null or blank types yield 'undefined' instead of an error.
		if (StringUtils.isBlank(relationshipType)) {
			return "undefined";
		}

		String name = null;
		if (StringUtils.startsWith(relationshipType, "http://data.europa.eu/esco/RelationshipType#")) {
			name = relationshipType.substring("http://data.europa.eu/esco/RelationshipType#".length());
		} else if (StringUtils.startsWith(relationshipType, "http://data.europa.eu/esco/model#")) {
			name = relationshipType.substring("http://data.europa.eu/esco/model#".length());
		} else {
			throw new TenforceException("Unsupported relation to index '{}'",
					relationshipType);
		}

		return StringHelper.removeNonAlphaNumericCharacters(name, null);
	}
}
