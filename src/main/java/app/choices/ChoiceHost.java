package app.choices;

/** Receives the value picked in a list of choices. */
public interface ChoiceHost {
    void onValueSelected(int value);
}
