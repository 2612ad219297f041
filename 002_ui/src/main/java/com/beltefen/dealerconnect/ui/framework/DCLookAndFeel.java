package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.util.UIFImageHelper;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;

/**
* Look and feel for DealerConnect applications.<br>
* This look and feel derives from the cross-platform (Metal) look and feel.<br>
*
*/
public class DCLookAndFeel extends javax.swing.plaf.metal.MetalLookAndFeel {



    // Colors
    private static final Color  dcGray           = new Color(204,204,204);
    /**
     * Background for tabbed panes and toggle buttons in the defaults below.
     */
    private static final Color  dcBlue           = new Color(102,153,204);


    public String getDescription() {
        return "DCX DealerCONNECT look and feel";
    }

    /**
     * getID and getName return the same string.
     */
    public String getID() {
        return "DealerConnect";
    }

    public String getName() {
        return "DealerConnect";
    }



    /** Initialize component defaults. */
    protected void initComponentDefaults(UIDefaults table) {
        // The Metal defaults are loaded first so that the entries below override them. Keys not
        // listed keep their Metal values, and "Panel.foreground" reads "textText" from what this
        // call has just filled in.
        super.initComponentDefaults(table);

        // UIResource wrappers mark these as look-and-feel defaults, which Swing replaces on a
        // look-and-feel switch; values an application sets itself are kept.
        FontUIResource  defaultFont             = new FontUIResource("Dialog", Font.PLAIN, 10);
        FontUIResource  tableFont               = new FontUIResource("Dialog", Font.PLAIN, 12);
        FontUIResource  dialogBoldFont          = new FontUIResource("Dialog", Font.BOLD, 12);
        FontUIResource  dialogFont              = new FontUIResource("Dialog", Font.PLAIN, 13);
        FontUIResource  dialogBoldFont13        = new FontUIResource("Dialog", Font.BOLD, 13);
        FontUIResource  serifFont               = new FontUIResource("Serif", Font.PLAIN, 13);
        FontUIResource  sansSerifFont           = new FontUIResource("SansSerif", Font.PLAIN, 13);
        FontUIResource  monospacedFont          = new FontUIResource("Monospaced", Font.PLAIN, 13);
        FontUIResource  boldFont                = new FontUIResource("Dialog", Font.BOLD, 12);
        // Insets are top, left, bottom, right: 20 pixels above the tab content, 2 on the left and
        // 3 below and to the right.
        InsetsUIResource tabBorderInsets        = new InsetsUIResource(20,2,3,3);
        ColorUIResource  componentBackValue     = new ColorUIResource(Color.white);
        ColorUIResource  tabPaneBackValue       = new ColorUIResource(dcBlue);
        ColorUIResource  tableGridColor         = new ColorUIResource(Color.decode("#C0C0C0"));
        ColorUIResource  tableSelectColor       = new ColorUIResource(Color.decode("#999999"));
        ColorUIResource  tableHeaderColor       = new ColorUIResource(Color.decode("#336699"));
        ColorUIResource  tableHeaderFore        = new ColorUIResource(Color.white);
        ColorUIResource  borderHighlightColor   = new ColorUIResource(Color.white);
        ColorUIResource  borderDarkShadowColor  = new ColorUIResource(Color.black);

        // get the optionpane icons from our image list
        ImageIcon optionPaneError = UIFImageHelper.getImageIcon( "ui/images/Error.gif" );

        ImageIcon optionPaneInformation = UIFImageHelper.getImageIcon( "ui/images/Inform.gif" );

        ImageIcon optionPaneWarning = UIFImageHelper.getImageIcon( "ui/images/Warn.gif" );

        ImageIcon optionPaneQuestion = UIFImageHelper.getImageIcon( "ui/images/Question.gif" );

        // colors for tree
        ColorUIResource  treeSelectColor       = new ColorUIResource(Color.decode("#336699"));
        ColorUIResource  treeSelectForeColor   = new ColorUIResource(Color.white);

        // icons for tree
        ImageIcon treeOpen = UIFImageHelper.getImageIcon( "ui/images/tree_fldo.gif" );

        ImageIcon treeClosed = UIFImageHelper.getImageIcon( "ui/images/tree_fldc.gif" );

        ImageIcon treeLeaf = UIFImageHelper.getImageIcon( "ui/images/tree_grey_ball.gif" );

        // putDefaults takes alternating key and value entries, so the array must keep an even
        // length. A later entry for a key overrides an earlier one. A null value, such as an icon
        // that did not load, removes the key instead of keeping the Metal value.
        table.putDefaults(new Object[] {
            "Button.font", boldFont,
            "Button.foreground", componentBackValue,
            "ToggleButton.font", dialogFont,
            "ToggleButton.background", tabPaneBackValue,
            "RadioButton.font", dialogFont,
            "RadioButton.background", componentBackValue,
            "CheckBox.font", dialogFont,
            "CheckBox.background", componentBackValue,
            "ColorChooser.font", dialogFont,
            "ComboBox.font", dialogFont,
            "InternalFrame.titleFont", dialogBoldFont13,
            "Label.font", dialogFont,
            "List.font", dialogFont,
            "MenuBar.font", dialogFont,
            "MenuItem.font", dialogFont,
            "MenuItem.acceleratorFont", dialogFont,
            "RadioButtonMenuItem.font", dialogFont,
            "CheckBoxMenuItem.font", dialogFont,
            "Menu.font", dialogFont,
            "PopupMenu.font", dialogFont,
            "OptionPane.font", dialogFont,
            "OptionPane.background", componentBackValue,
            "OptionPane.errorIcon", optionPaneError,
            "OptionPane.informationIcon", optionPaneInformation,
            "OptionPane.warningIcon", optionPaneWarning,
            "OptionPane.questionIcon", optionPaneQuestion,
            "Panel.font", dialogFont,
            "Panel.background", componentBackValue,
            "Panel.foreground", table.get("textText"),
            "ProgressBar.font", dialogFont,
            "ScrollPane.font", dialogFont,
            "Viewport.font", dialogFont,
            "ProgressBar.background", componentBackValue,
            "TabbedPane.font", dialogBoldFont13,
            "TabbedPane.background", tabPaneBackValue,
            "TabbedPane.foreground", componentBackValue,
            "TabbedPane.contentBorderInsets", tabBorderInsets,
            "Table.font", tableFont,
            "TableHeader.font", boldFont,
            "TableHeader.foreground", tableHeaderFore,
            "TableHeader.background", tableHeaderColor,
            "TextField.font", sansSerifFont,
            "PasswordField.font", monospacedFont,
            "TextArea.font", monospacedFont,
            "TextPane.font", serifFont,
            "EditorPane.font", serifFont,
            "TitledBorder.font", dialogFont,
            "ToolBar.font", dialogFont,
            "ToolTip.font", sansSerifFont,
            "Tree.font", dialogBoldFont13,
            "Tree.selectionForeground", treeSelectForeColor,
            "Tree.selectionBackground", treeSelectColor,
            "Tree.selectionBorderColor", treeSelectColor,
            "Tree.openIcon", treeOpen,
            "Tree.closedIcon", treeClosed,
            "Tree.leafIcon", treeLeaf
        });
    }

    /** Initialize system color defaults. */
    protected void initSystemColorDefaults(UIDefaults table) {
        // Adds nothing, so system colors stay those of the Metal look and feel.
        super.initSystemColorDefaults(table);
    }


}
