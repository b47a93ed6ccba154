/*
 * Shows a list of string pairs as a two-column table: bold keys in a narrow left column, values in
 * a wider right one. Each pair becomes one full-width, top-aligned row, so a wrapped value stays
 * level with its key.
 */
package dev.galtenex.wiretap.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun KeyValueTable(
    modifier: Modifier = Modifier,
    rows: List<Pair<String, String>>,
) {
    // One selection container around the whole column lets a single drag select and copy text
    // across many rows.
    SelectionContainer(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Rows follow list order, and duplicate keys each get their own row; an empty list
            // leaves only the padded, empty column.
            rows.forEach { (key, value) ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weights add up to 1, so a 400 dp row gives the key 140 dp and the value
                    // 260 dp, and longer text wraps within that share.
                    Text(
                        modifier = Modifier.weight(0.35f),
                        text = key,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        modifier = Modifier.weight(0.65f),
                        text = value,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun Preview_KeyValueTable() {
    MaterialTheme {
        KeyValueTable(
            rows = listOf(
                "id" to "1",
                "name" to "Alex Example",
                "city" to "Mumbai",
                "country" to "India",
            ),
        )
    }
}
