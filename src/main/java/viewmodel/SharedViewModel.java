package viewmodel;

import androidx.lifecycle.ViewModel;

/** The view model ClickListener kind 6 finds cached in its lazy holder (b1_2.d). */
public class SharedViewModel extends ViewModel {
}
