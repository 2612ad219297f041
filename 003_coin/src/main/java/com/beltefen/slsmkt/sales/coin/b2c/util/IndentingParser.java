/*
 * Turns a DOM node and its subtree into XML text. display recurses over the tree and appends to
 * one StringBuffer that is passed down every call. The node type decides what is written. For an
 * element, the opening tag and attributes are written in the switch, the children are visited with
 * a deeper indent, and the closing tag is added after the switch. The flags choose whether text
 * and attribute values are escaped and whether each piece ends on its own line. Node types outside
 * the switch, such as comments, write nothing.
 */
package com.beltefen.slsmkt.sales.coin.b2c.util;

import com.beltefen.slsmkt.sales.coin.util.XMLUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serializes DOM nodes to XML strings, optionally indented
 * 
 */

public class IndentingParser {

  // ------------------------------------------------------------------------------------

  public static String getXMLStringForNode(Node node) {
    // Compact form: no indent, escaping on and no newlines, so the whole subtree comes out on one
    // line.
    return getXMLStringForNode(node, "", true,   // escapeSpecialChars
        false);
  }

  // ------------------------------------------------------------------------------------

  public static String getXMLStringForNode(Node node, String indent,
      boolean escapeSpecialChars, boolean useNewLines) {
    StringBuffer sb = new StringBuffer();
    display(node, indent, escapeSpecialChars, useNewLines, sb);
    return sb.toString();
  }

  // ------------------------------------------------------------------------------------

  /**
   * Display node
   */
  private static void display(Node node, String indent,
      boolean escapeSpecialChars, boolean useNewLines, StringBuffer sb) {

    if (node == null) {
      return;
    }
    int type = node.getNodeType();
    switch (type) {
      // print the document
      case Node.DOCUMENT_NODE: {
        // The declaration always names ISO-8859-1, whatever encoding the returned string is later
        // written in. The root element starts again at an empty indent, ignoring the indent passed
        // in.
        sb.append(indent).append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        if (useNewLines) {
          sb.append("\n");
        }
        display(((Document) node).getDocumentElement(), "", escapeSpecialChars,
            useNewLines, sb);
        break;
      }

      // print element with attributes
      case Node.ELEMENT_NODE: {
        sb.append(indent).append("<").append(node.getNodeName());

        // get attribute names
        int length = ((node.getAttributes() != null) ? node.getAttributes()
            .getLength() : 0);
        // Attributes are copied into an array first and then written in the order the attribute
        // map returns them.
        Attr[] attributes = new Attr[length];
        for (int index = 0; index < length; index++) {
          attributes[index] = (Attr) node.getAttributes().item(index);
        }

        for (int index = 0; index < attributes.length; index++) {
          Attr attribute = attributes[index];
          sb.append(" ").append(attribute.getNodeName()).append("=\"");
          if (escapeSpecialChars) {
            XMLUtil.escapeAllSpecialCharacters(sb, attribute.getNodeValue());
          } else {
            sb.append(attribute.getNodeValue());
          }
          sb.append("\"");
        }
        // Tags are never self-closed, so an element with no children still comes out as <a></a>.
        sb.append(">");
        if (useNewLines) {
          sb.append("\n");
        }

        // recursive call to children
        NodeList childNodes = node.getChildNodes();
        if (childNodes != null) {
          length = childNodes.getLength();
          if (useNewLines) {
            // Each level adds two spaces. indent is a local copy, so the deeper value reaches only
            // this element's children.
            indent += "  ";
          }
          for (int loopIndex = 0; loopIndex < length; loopIndex++) {
            display(childNodes.item(loopIndex), indent, escapeSpecialChars,
                useNewLines, sb);
          }
        }
        break;
      }

      // handle entity reference nodes
      case Node.ENTITY_REFERENCE_NODE: {
        // Entity references are written inline as &name; with no indent or newline.
        sb.append("&" + node.getNodeName() + ";");
        break;
      }

      // print cdata sections
      case Node.CDATA_SECTION_NODE: {
        // CDATA content is copied as is, whatever escapeSpecialChars says, because it sits inside
        // the CDATA markers.
        sb.append(indent).append("<![CDATA[").append(
            node.getNodeValue()).append("]]>");
        if (useNewLines) {
          sb.append("\n");
        }
        break;
      }

      // print text
      case Node.TEXT_NODE: {
        sb.append(indent);
        if (node.getNodeValue() != null) {
          String newText = node.getNodeValue().trim();
          // Text is trimmed first. Whitespace-only text is dropped, but the indent is still
          // appended.
          if (newText.length() > 0) {
            if (escapeSpecialChars) {
              XMLUtil.escapeAllSpecialCharacters(sb, newText);
            } else {
              sb.append(newText);
            }
            if (useNewLines) {
              sb.append("\n");
            }
          }
        }
        break;
      }

      // print processing instruction
      case Node.PROCESSING_INSTRUCTION_NODE: {
        sb.append(indent).append("<?").append(node.getNodeName());
        String text = node.getNodeValue();
        if ((text != null) && (text.length() > 0)) {
          sb.append(" ").append(text);
        }
        sb.append("?>");
        if (useNewLines) {
          sb.append("\n");
        }
        break;
      }
    }

    if (type == Node.ELEMENT_NODE) {
      if (useNewLines) {
        // Drops the two spaces added for the children so the closing tag lines up with its opening
        // tag. A root opened at "" has children at "  " and closes at "".
        sb.append(indent.substring(0, indent.length() - 2));
      }
      sb.append("</").append(node.getNodeName()).append(">");
      if (useNewLines) {
        sb.append("\n");
        indent += "  ";
      }
    }
  }
}
