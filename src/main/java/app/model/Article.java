/*
 * Immutable holder pairing an article's title with its content text.
 */
package app.model;

public final class Article {
    public final String title;
    public final String content;

    public Article(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
