package gui;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro do JFileChooser: mostra as pastas e os arquivos com uma das extensões adicionadas,
 * sem distinguir maiúsculas de minúsculas.
 */
public class ExampleFileFilter extends FileFilter
{
	private Vector extensoes = new Vector();
	private String descricao = null;

	public void addExtension(String extensao)
	{
		extensoes.addElement(extensao.toLowerCase());
	}

	public void setDescription(String descricao)
	{
		this.descricao = descricao;
	}

	public boolean accept(File arquivo)
	{
		if (arquivo.isDirectory())
			return true;
		String nome = arquivo.getName();
		int ponto = nome.lastIndexOf('.');
		// A dot at index 0 does not count, so ".xml" is rejected. Only the text after the last dot
		// is compared, so "a.txt.xml" passes and "a.xml.txt" does not.
		return ponto > 0 && extensoes.contains(nome.substring(ponto + 1).toLowerCase());
	}

	public String getDescription()
	{
		return descricao;
	}
}
