package com.lorsatia.pipe.filters.dx2.wbw;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import com.lorsatia.pipe.filters.dx2.ChangeKind;

/**
 * Base of the word-by-word output filters. It buffers the items of a compared region (consecutive elements marked
 * with a change kind, see {@link ChangeKind}), hands them to {@link #dita_k()} and then writes them out with their
 * change kinds. Any other markup ends the region.
 */
public abstract class dita_g extends com.lorsatia.pipe.dita_f {
  private final boolean textItems;
  private final List<dita_c> items = new ArrayList<dita_c>();
  private dita_c open;
  private StringBuilder text = new StringBuilder();

  /**
   * @param textItems whether the text between the marked elements of a region belongs to the region, as items
   * without an element; otherwise such text ends the region
   */
  protected dita_g(boolean textItems) {
    this.textItems = textItems;
  }

  /** Works on the buffered items of a region before they are written. */
  protected abstract void dita_k();

  /** @return the number of buffered items */
  protected int dita_h() {
    return items.size();
  }

  /** @return the buffered item at the index */
  protected dita_c dita_a(int index) {
    return items.get(index);
  }

  // text met before a marked element
  private void takeText() throws SAXException {
    if (text.length() > 0) {
      if (textItems && !items.isEmpty()) {
        items.add(new dita_c(null, "", null, null, ChangeKind.SAME, text.toString()));
      } else {
        flush();
        super.characters(text.toString().toCharArray(), 0, text.length());
      }
      text.setLength(0);
    }
  }

  private void flush() throws SAXException {
    if (items.isEmpty()) {
      return;
    }
    dita_k();
    for (dita_c item : items) {
      char[] chars = item.dita_d() == null ? new char[0] : item.dita_d().toCharArray();
      if (item.uri == null) {
        super.characters(chars, 0, chars.length);
        continue;
      }
      item.attributes.setValue(item.attributes.getIndex(ChangeKind.ATTRIBUTE_URI, ChangeKind.ATTRIBUTE_NAME),
          item.dita_a().toString());
      super.startElement(item.uri, item.localName, item.qName, item.attributes);
      super.characters(chars, 0, chars.length);
      super.endElement(item.uri, item.localName, item.qName);
    }
    items.clear();
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
    String change = atts.getValue(ChangeKind.ATTRIBUTE_URI, ChangeKind.ATTRIBUTE_NAME);
    if (open == null && change != null) {
      takeText();
      open = new dita_c(uri, localName, qName, new AttributesImpl(atts), ChangeKind.fromValue(change), null);
      return;
    }
    endRegion();
    super.startElement(uri, localName, qName, atts);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    if (open != null) {
      items.add(new dita_c(open.uri, open.localName, open.qName, open.attributes, open.dita_a(), text.toString()));
      text.setLength(0);
      open = null;
      return;
    }
    endRegion();
    super.endElement(uri, localName, qName);
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    text.append(ch, start, length);
  }

  @Override
  public void processingInstruction(String target, String data) throws SAXException {
    endRegion();
    super.processingInstruction(target, data);
  }

  @Override
  public void endDocument() throws SAXException {
    endRegion();
    super.endDocument();
  }

  private void endRegion() throws SAXException {
    flush();
    if (open != null) {
      // markup inside a marked element: the element is no item
      super.startElement(open.uri, open.localName, open.qName, open.attributes);
      open = null;
    }
    if (text.length() > 0) {
      super.characters(text.toString().toCharArray(), 0, text.length());
      text.setLength(0);
    }
  }
}
