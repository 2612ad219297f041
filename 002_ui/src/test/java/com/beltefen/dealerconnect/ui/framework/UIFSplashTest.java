package com.beltefen.dealerconnect.ui.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class UIFSplashTest {

  /** The demo's splash shows its image and, after its timeout, goes away for good. */
  @Test
  public void splashShowsItsImageAndDisposesAfterTheTimeout() throws Exception {
    final UIFSplash[] splash = new UIFSplash[1];
    final boolean[] showing = new boolean[1];
    // seen on the event thread, where the timeout's timer cannot fire in between
    SwingUtilities.invokeAndWait(() -> {
      splash[0] = new UIFSplash(null, "ui/images/Junasic.gif", 300);
      splash[0].setVisible(true);
      showing[0] = splash[0].isShowing();
    });
    Container panel = (Container) splash[0].getContentPane().getComponent(0);
    JLabel label = (JLabel) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    assertNotNull(label.getIcon());
    assertTrue(showing[0]);
    for (int i = 0; i < 50 && splash[0].isDisplayable(); i++)
      Thread.sleep(100);
    assertFalse(splash[0].isDisplayable());
    assertTrue(splash[0].getIsDisposed());
  }
}
