/*
 * Gives a panel's TSB table and text pane single-letter keyboard shortcuts that move focus between
 * the panel's fields, combo boxes, tables and text pane, and opens a TSB when a table row is
 * selected. Selection handling reads the number in the selected row's first column and searches
 * TSBVector for a TSBListObject with the same TSBNum. Its URL goes to viewTSB when it ends in
 * "htm" and to downloadTSB otherwise. The table and TSBVector are shared state, and the lookup
 * works only while the table's first column holds strings matching TSBNum values in the vector.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.common.domain.TSBListObject;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observer;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FlashPanel extends JPanel implements Observer,
        DRBMessageConstants, Constants, KeyListener {
    JTextPane tp;
    JTable flashTable, TSBTable;
    int size = 0;

    JComboBox yearComboBox;
    JComboBox modelComboBox;
    JComboBox engineComboBox;
    JTextField partNumber;
    JTextField TSBNumber;
    JTextField vin;
    /**
     * Every element is cast to TSBListObject when read, so an element of another type throws
     * ClassCastException during the row lookup.
     */
    public Vector TSBVector;

    /**
     * A single handler object can serve as the TSB table's selection, key and mouse listener, but
     * only valueChanged opens anything.
     */
    class TSBTableHandler implements ListSelectionListener, KeyListener,
                MouseListener {

        public void mouseClicked(MouseEvent e) {
            if (TSBTable.getRowCount() > 0) {
                String s = "";
                String TSBNum = (String) TSBTable.getValueAt(TSBTable
                        .getSelectedRow(), 0);
                int i = 0;
                for (i = 0; i < TSBVector.size(); i++) {
                    if (TSBNum
                            .equals(((TSBListObject) TSBVector.elementAt(i)).TSBNum)) {
                        break;
                    }
                }
            }
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == 10) {
                try {
                    String s = "";
                    String TSBNum = (String) TSBTable.getValueAt(TSBTable
                            .getSelectedRow(), 0);
                    int i = 0;
                    for (i = 0; i < TSBVector.size(); i++) {
                        if (TSBNum
                                .equals(((TSBListObject) TSBVector.elementAt(i)).TSBNum)) {
                            break;
                        }
                    }
                } catch (Exception ee) {
                }
            }

            if (e.getKeyCode() == KeyEvent.VK_P) {
                partNumber.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_T) {
                TSBNumber.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_V
                    || e.getKeyCode() == KeyEvent.VK_HOME) {
                vin.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_M) {
                modelComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_E) {
                engineComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_I) {
                tp.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_Y) {
                yearComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_F) {
                flashTable.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_TAB) {
                tp.requestFocus();
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }

        /**
         * Runs once per settled selection, because the adjusting events fired while a selection is
         * still changing are dropped first.
         */
        public void valueChanged(ListSelectionEvent e) {
            //Ignore extra messages.
            if (e.getValueIsAdjusting()) {
                return;
            }
            // The empty-selection check is needed because getSelectedRow returns -1 when nothing
            // is selected, and getValueAt would then fail.
            if (TSBTable.getRowCount() > 0) {
                String s = "";
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (!lsm.isSelectionEmpty()) {
                    String TSBNum = (String) TSBTable.getValueAt(TSBTable
                            .getSelectedRow(), 0);
                    int i = 0;
                    // A linear search that returns at the first match, so when TSB numbers are
                    // duplicated only the earliest entry is opened. A table number with no match
                    // in the vector does nothing.
                    for (i = 0; i < TSBVector.size(); i++) {
                        if (TSBNum
                                .equals(((TSBListObject) TSBVector.elementAt(i)).TSBNum)) {
                            // The test is case-sensitive and looks only at the last three
                            // characters. For example, "a.htm" goes to viewTSB, but "a.html"
                            // (ending "tml") and "A.HTM" both go to downloadTSB.
                            if (((TSBListObject) TSBVector.elementAt(i)).URL.endsWith("htm")) {
                                viewTSB(((TSBListObject) TSBVector.elementAt(i)).URL);
                            } else {
                                downloadTSB(((TSBListObject) TSBVector.elementAt(i)).URL);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    class TextPaneHandler implements KeyListener {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_P) {
                partNumber.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_T) {
                TSBNumber.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_V
                    || e.getKeyCode() == KeyEvent.VK_HOME) {
                vin.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_M) {
                modelComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_E) {
                engineComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_Y) {
                yearComboBox.requestFocus();
            }
            // Tab moves focus on to vin, so the panel's own Tab key sends focus from the TSB table
            // to tp and from there to vin.
            if (e.getKeyCode() == KeyEvent.VK_TAB) {
                vin.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_R) {
                TSBTable.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_F) {
                flashTable.requestFocus();
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }
}
