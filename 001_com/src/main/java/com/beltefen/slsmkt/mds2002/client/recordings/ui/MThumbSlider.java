/*
 * The slider keeps its own array of thumb values beside JSlider's single value, and all drawing
 * and mouse handling go through the inner UI class: paintTrack fills one band per thumb,
 * paintThumb draws each thumb centred on its value, and the track listener picks a thumb on press
 * and moves it through setValueAt on drag. Index 0 is the leftmost thumb: the bands and the drag
 * limits both work from that order.
 */
package com.beltefen.slsmkt.mds2002.client.recordings.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * A horizontal slider with several thumbs. Each thumb has its own value, the colour the track is
 * filled with up to it from the thumb before, and an optional icon that draws it; the track past
 * the last thumb takes the track fill colour. Dragging moves the thumb nearest the mouse, never
 * past its neighbours.
 */
public class MThumbSlider extends JSlider {

	private int[] values;
	private Color[] fillColors;
	private Icon[] thumbRenderers;
	private Color trackFillColor = null;

	/**
	 * The arrays are sized before the second updateUI call, so this call installs MThumbSliderUI
	 * where JSlider's own constructor could only install the default UI.
	 */
	public MThumbSlider(int thumbs) {
		values = new int[thumbs];
		fillColors = new Color[thumbs];
		thumbRenderers = new Icon[thumbs];
		updateUI();
	}

	public int getThumbNum() {
		return values.length;
	}

	public int getValueAt(int index) {
		return values[index];
	}

	/**
	 * Sets a thumb's value, kept within the slider's minimum and maximum.
	 */
	public void setValueAt(int value, int index) {
		// Range 0 to 100: a value of 130 is stored as 100 and -5 as 0.
		values[index] = Math.max(getMinimum(), Math.min(getMaximum(), value));
		fireStateChanged();
		repaint();
	}

	public Color getFillColorAt(int index) {
		return fillColors[index];
	}

	public void setFillColorAt(Color color, int index) {
		fillColors[index] = color;
	}

	public void setThumbRendererAt(Icon icon, int index) {
		thumbRenderers[index] = icon;
	}

	public void setTrackFillColor(Color color) {
		trackFillColor = color;
	}

	/**
	 * JSlider's constructor calls updateUI before the arrays exist, so values is still null then
	 * and the default UI goes in; every later call, look-and-feel changes included, installs
	 * MThumbSliderUI.
	 */
	public void updateUI() {
		if (values == null) {
			super.updateUI();
		} else {
			setUI(new MThumbSliderUI(this));
		}
	}

	class MThumbSliderUI extends BasicSliderUI {

		MThumbSliderUI(JSlider slider) {
			super(slider);
		}

		/**
		 * Every thumb takes the size of the first thumb that has an icon; with no icon set, the
		 * look and feel's default size applies.
		 */
		protected Dimension getThumbSize() {
			for (int i = 0; i < thumbRenderers.length; i++) {
				if (thumbRenderers[i] != null) {
					return new Dimension(thumbRenderers[i].getIconWidth(), thumbRenderers[i].getIconHeight());
				}
			}
			return super.getThumbSize();
		}

		public void paintTrack(Graphics g) {
			// Subtracting 2 from the centre row places the 5-pixel band with two rows above that
			// row and two below.
			int y = trackRect.y + trackRect.height / 2 - 2;
			int from = trackRect.x;
			// Each band runs from the previous thumb's x to this thumb's x: for thumbs at x 40 and
			// 90 on a track starting at 10, 10 to 40 takes colour 0, 40 to 90 colour 1, and 90 to
			// the end the track fill colour.
			for (int i = 0; i < values.length; i++) {
				int to = xPositionForValue(values[i]);
				g.setColor(fillColors[i] != null ? fillColors[i] : slider.getBackground());
				g.fillRect(from, y, to - from, 5);
				from = to;
			}
			g.setColor(trackFillColor != null ? trackFillColor : slider.getBackground());
			g.fillRect(from, y, trackRect.x + trackRect.width - from, 5);
			g.setColor(Color.darkGray);
			g.drawRect(trackRect.x, y, trackRect.width, 5);
		}

		public void paintThumb(Graphics g) {
			for (int i = 0; i < values.length; i++) {
				Rectangle r = thumbRectAt(i);
				if (thumbRenderers[i] != null) {
					thumbRenderers[i].paintIcon(slider, g, r.x, r.y);
				} else {
					g.setColor(fillColors[i] != null ? fillColors[i] : Color.gray);
					g.fillRect(r.x, r.y, r.width, r.height);
					g.setColor(Color.black);
					g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
				}
			}
		}

		private Rectangle thumbRectAt(int index) {
			Dimension size = getThumbSize();
			return new Rectangle(xPositionForValue(values[index]) - size.width / 2,
				trackRect.y + (trackRect.height - size.height) / 2, size.width, size.height);
		}

		protected TrackListener createTrackListener(JSlider slider) {
			return new TrackListener() {
				private int dragged = -1;

				public void mousePressed(MouseEvent e) {
					if (!slider.isEnabled()) {
						return;
					}
					// The strict comparison gives ties to the lower index, so of two thumbs on the
					// same spot the left one is taken, and the drag limits let it move only
					// leftward.
					int nearest = Integer.MAX_VALUE;
					for (int i = 0; i < values.length; i++) {
						int distance = Math.abs(xPositionForValue(values[i]) - e.getX());
						if (distance < nearest) {
							nearest = distance;
							dragged = i;
						}
					}
					slider.setValueIsAdjusting(true);
				}

				public void mouseDragged(MouseEvent e) {
					// A press on a disabled slider leaves dragged at -1, and with no thumbs it
					// stays -1, so the drag does nothing.
					if (dragged < 0) {
						return;
					}
					int value = valueForXPosition(e.getX());
					// The new value is held between the neighbouring thumbs' values, so thumbs can
					// meet but never cross.
					if (dragged > 0) {
						value = Math.max(value, values[dragged - 1]);
					}
					if (dragged < values.length - 1) {
						value = Math.min(value, values[dragged + 1]);
					}
					setValueAt(value, dragged);
				}

				public void mouseReleased(MouseEvent e) {
					dragged = -1;
					slider.setValueIsAdjusting(false);
					// The last event comes after the adjusting flag is cleared, so listeners that
					// wait for the end of a drag see the final value.
					fireStateChanged();
				}
			};
		}
	}
}
