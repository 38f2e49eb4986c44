package obrenor;

/** Told the card position whose delete button was clicked. */
public interface OnDeleteClickListener {
    void onDeleteClick(int position);
}
