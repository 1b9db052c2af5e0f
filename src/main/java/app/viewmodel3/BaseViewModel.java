/*
 * Abstract view model base that extends b and leaves all ScheduledTask methods to its subclasses.
 */
package app.viewmodel3;

import androidx.lifecycle.b;

import app.rx.ScheduledTask;

public abstract class BaseViewModel extends b implements ScheduledTask {
}
