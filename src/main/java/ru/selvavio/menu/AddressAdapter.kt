/*
 * Shows address suggestions in a RecyclerView and reports a tapped row through the onClick
 * callback given at construction. Each bind sets the row's click listener to the item bound at
 * that moment, so a recycled row reports its current item.
 */
package ru.selvavio.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.selvavio.api.model.PrestoAddressResponse
import ru.selvavio.databinding.ItemAddressBinding

class AddressAdapter(private val onClick: (PrestoAddressResponse) -> Unit): RecyclerView.Adapter<AddressViewHolder>() {

    /**
     * Holds its own copy of the rows, and updateItems replaces its contents instead of keeping the
     * caller's list.
     */
    private val items = arrayListOf<PrestoAddressResponse>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAddressBinding.inflate(inflater, parent, false)
        return AddressViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            onClick(item)
        }
    }

    fun updateItems(items: List<PrestoAddressResponse>) {
        this.items.clear()
        this.items.addAll(items)
        // Every row is redrawn because no diffing is done, and passing an empty list clears the
        // view.
        notifyDataSetChanged()
    }
}
