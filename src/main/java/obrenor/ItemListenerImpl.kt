/*
 * Listener for AdLoader3 item events whose insert and load callbacks both do nothing.
 */
package obrenor

class ItemListenerImpl : AdLoader3.ItemEventListener {

    override fun onItemInserted(position: Int, adSlot: AdSlot, isSelected: Boolean) {
    }

    override fun onItemLoaded(position: Int, adSlot: AdSlot) {
    }
}
