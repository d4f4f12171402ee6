package org.belrerio.setppgeneric.anzeige;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.belrerio.setppgeneric.anzeige.interfaces.IAnzeigeEventListener;

/**
 * Hands every event to the listeners of all display modes, then to the "last" listeners, such as
 * the log panel. A listener may send a new event from inside update; the copy-on-write lists let
 * such nested calls walk the same lists.
 */
public class AnzeigeController {

	private static final int MODES = 4;

	private List<List<IAnzeigeEventListener>> listeners = new ArrayList<List<IAnzeigeEventListener>>();
	private List<List<IAnzeigeEventListener>> listenersLast = new ArrayList<List<IAnzeigeEventListener>>();

	public AnzeigeController() {
		for (int i = 0; i < MODES; i++) {
			listeners.add(new CopyOnWriteArrayList<IAnzeigeEventListener>());
			listenersLast.add(new CopyOnWriteArrayList<IAnzeigeEventListener>());
		}
	}

	public List<IAnzeigeEventListener> getListeners(int mode) {
		return listeners.get(mode);
	}

	public List<IAnzeigeEventListener> getListenersLast(int mode) {
		return listenersLast.get(mode);
	}

	public void notifyListeners(int event, String message) {
		notifyModes(listeners, event, message);
		notifyModes(listenersLast, event, message);
	}

	private void notifyModes(List<List<IAnzeigeEventListener>> modes, int event, String message) {
		for (List<IAnzeigeEventListener> modeListeners : modes) {
			for (IAnzeigeEventListener listener : modeListeners) {
				listener.update(event, message);
			}
		}
	}
}
