/*
 * A SAX handler that builds a list of folders from XML. A folder element creates a Folder and adds
 * it to data at once. An article element starts a fresh text buffer, and its closing tag adds a
 * trimmed Article to the current folder.
 */
package xml;

import app.model.Article;
import app.model.Folder;
import java.util.ArrayList;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the version notes: each folder element (name, date) holds article elements (title) whose
 * text is the content.
 */
public final class DictXmlHandler extends DefaultHandler {
    public final ArrayList<Folder> data = new ArrayList<>();
    public Folder folder;
    public String title;
    public StringBuilder text;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("folder".equals(qName)) {
            folder = new Folder(attributes.getValue("name"), attributes.getValue("date"));
            data.add(folder);
        } else if ("article".equals(qName)) {
            title = attributes.getValue("title");
            text = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Characters outside an article arrive while text is null and are dropped, so whitespace
        // between elements never reaches an article.
        if (text != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Nothing resets folder when a folder closes, so each article goes to the last folder
        // opened; an article before any folder is skipped.
        if ("article".equals(qName) && folder != null) {
            folder.items.add(new Article(title, text.toString().trim()));
            text = null;
        }
    }
}
