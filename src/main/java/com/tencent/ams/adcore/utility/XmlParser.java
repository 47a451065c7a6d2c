/*
 * Resolves slash-separated tag paths against a DOM tree and returns the matching nodes or the text
 * of each match's first child. Each segment after the starting level names a child tag, matched
 * case-insensitively, with an optional bracket index. The Document entry points start at level 1,
 * so "/root/a/b" splits to ["", "root", "a", "b"] and the root's own name is never checked. The
 * Node entry points start at level 0, so the first segment stands for the start node. parseNode
 * follows one branch to a single node, while parseNodeArray gathers every qualifying child at each
 * level before descending.
 */
package com.tencent.ams.adcore.utility;

import android.text.TextUtils;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlParser {

    /**
     * Strips any bracket suffix, so "item[2]" gives "item".
     */
    private static String getElementName(String str) {
        int openPos = str.indexOf("[");
        if (openPos == -1) {
            return str;
        }
        return str.substring(0, openPos);
    }

    // "tag" selects the first match, "tag[n]" the n-th (1-based), "tag[*]" all matches (-1)
    private static int getElementNumber(String str) {
        int openPos = str.indexOf("[");
        if (openPos == -1) {
            return 1;
        }
        int closePos = str.indexOf("]");
        String strNum = str.substring(openPos + 1, closePos);
        if (strNum.equals("*")) {
            return -1;
        }
        // A non-numeric index throws NumberFormatException. An index of 0 or below never matches
        // in parseNode, but parseNodeArray treats it like "*".
        return Integer.parseInt(strNum);
    }

    public static String[] getNodeTextValueArray(Document doc, String path) {
        String[] pathEle = path.split("/");

        Element rootNode = doc.getDocumentElement();
        ArrayList<Node> startNodeList = new ArrayList<Node>();
        startNodeList.add(rootNode);
        int startLevel = 1;
        ArrayList<Node> nodeList = parseNodeArray(startNodeList,
                pathEle, startLevel);
        // Entries are null for nodes that have no child.
        String[] textArray = new String[nodeList.size()];
        int size = nodeList.size();
        for (int i = 0; i < size; i++) {
            textArray[i] = getNodeValue(nodeList.get(i));
        }
        return textArray;
    }

    public static String getNodeTextValue(Node startNode, String path) {
        String[] pathEle = path.split("/");
        int startLevel = 0;

        return (getNodeValue(parseNode(startNode, pathEle, startLevel)));
    }

    public static String getNodeTextValue(Document doc, String path) {
        String[] pathEle = path.split("/");
        int startLevel = 1;
        Element rootNode = doc.getDocumentElement();

        return (getNodeValue(parseNode(rootNode, pathEle, startLevel)));
    }

    public static ArrayList<String> getNodeTextValueList(Node startNode, String path) {
        ArrayList<Node> nodeList = getNodeList(startNode, path);
        ArrayList<String> textList = new ArrayList<String>();
        int size = nodeList.size();
        for (int i = 0; i < size; i++) {
            textList.add(getNodeValue(nodeList.get(i)));
        }
        return textList;
    }

    private static String getNodeValue(Node node) {
        // Only the first child is read, so an element whose first child is another element yields
        // that element's null node value.
        if (node == null || node.getFirstChild() == null) {
            return null;
        }
        return node.getFirstChild().getNodeValue();
    }

    private static Node parseNode(Node startNode, String[] pathEle, int level) {
        if (startNode == null) {
            return null;
        }
        // Recursion ends when the level reaches the last segment, for example level 3 for the
        // four-element split of "/root/a/b".
        if (level == pathEle.length - 1) {
            return startNode;
        }
        String curLevelTag = getElementName(pathEle[level + 1]);
        int curLevelIndex = getElementNumber(pathEle[level + 1]);
        NodeList childList = startNode.getChildNodes();
        if (childList != null) {
            int childListSize = childList.getLength();
            // Starts at 1 so the count lines up with 1-based indices.
            int matchCount = 1;
            for (int i = 0; i < childListSize; i++) {
                Node node = childList.item(i);
                if (node != null && !TextUtils.isEmpty(node.getNodeName()) && node.getNodeName().equalsIgnoreCase(curLevelTag)) {
                    if (matchCount == curLevelIndex) {
                        // Only this branch is followed, with no backtracking: if the second "a"
                        // has no "b", null is returned even when another "a" has one.
                        return parseNode(node, pathEle, level + 1);
                    }
                    ++matchCount;
                }
            }
        }
        return null;
    }

    public static ArrayList<Node> getNodeList(Node startNode, String path) {
        // split drops trailing empty strings, so a one-segment path such as "x" returns just the
        // start node.
        String[] pathEle = path.split("/");
        ArrayList<Node> startNodeList = new ArrayList<Node>();
        startNodeList.add(startNode);
        int startLevel = 0;
        return parseNodeArray(startNodeList, pathEle, startLevel);
    }

    public static ArrayList<Node> getNodeList(Document doc, String path) {
        String[] pathEle = path.split("/");
        Element rootNode = doc.getDocumentElement();
        ArrayList<Node> startNodeList = new ArrayList<Node>();
        startNodeList.add(rootNode);
        int startLevel = 1;
        return parseNodeArray(startNodeList, pathEle, startLevel);
    }

    private static ArrayList<Node> parseNodeArray(ArrayList<Node> startNodeArray,
                                                  String[] pathEle, int level) {
        // Same termination rule as parseNode, applied to the whole list of nodes at this level.
        if (level == pathEle.length - 1) {
            return startNodeArray;
        }
        String curLevelTag = getElementName(pathEle[level + 1]);
        int curLevelIndex = getElementNumber(pathEle[level + 1]);
        ArrayList<Node> tempNodeList = new ArrayList<Node>();
        for (Node node : startNodeArray) {
            NodeList nodeList = node.getChildNodes();
            // Reset for each parent, so "a[2]" takes the second "a" under every parent, not the
            // second overall.
            int matchCount = 1;

            for (int i = 0; i < nodeList.getLength(); i++) {
                Node curNode = nodeList.item(i);
                if (curNode.getNodeName().equalsIgnoreCase(curLevelTag)) {
                    if (curLevelIndex > 0) {
                        if (matchCount == curLevelIndex) {
                            tempNodeList.add(curNode);
                            // Once the n-th match is found, later siblings are skipped.
                            break;
                        }
                    } else {
                        tempNodeList.add(curNode);
                    }

                    matchCount++;
                }
            }
        }
        // An empty level ends the walk early with an empty list, so a missing segment never yields
        // partial results.
        if (tempNodeList.size() > 0) {
            return parseNodeArray(tempNodeList, pathEle, level + 1);
        } else {
            return tempNodeList;
        }
    }
}
