/*
 * Shared typed Field constants name the Solr fields for path, title, content and redirect data,
 * and title and content each have a matching ...Search field. All are String except the Boolean
 * isRedirect, and the private constructor prevents instantiation.
 */
package eu.fentenex.api.solr.model;

import eu.fentenex.api.solr.core.Field;

public class EscopediaFields {

    public final static Field<String> path = new Field<String>("path");
    public final static Field<String> titleSearch = new Field<String>("titleSearch");
    public final static Field<String> title = new Field<String>("title");
    public final static Field<String> contentSearch = new Field<String>("contentSearch");
    public final static Field<String> content = new Field<String>("content");
    public final static Field<Boolean> isRedirect = new Field<Boolean>("isRedirect");
    public final static Field<String> redirectPath = new Field<String>("redirectPath");

    private EscopediaFields() {
        // nothing to do
    }

}
