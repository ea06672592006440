/*
 * Shows an address response's full address in the street text of a reused list row. Nothing else
 * is bound.
 */
package ru.selvavio.menu

import androidx.recyclerview.widget.RecyclerView
import ru.selvavio.api.model.PrestoAddressResponse
import ru.selvavio.databinding.ItemAddressBinding

class AddressViewHolder(private val binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PrestoAddressResponse) {
        binding.textStreet.text = item.addressFull
    }
}
